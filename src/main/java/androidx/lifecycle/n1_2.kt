/*
 * Declares an empty class with no members, state or behavior.
 */
package androidx.lifecycle

class n1_2
