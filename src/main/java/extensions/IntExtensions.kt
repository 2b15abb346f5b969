/*
 * Returns the given Int, or 0 when it is null.
 */
package extensions

object IntExtensions {
    fun orZero(value: Int?) = value ?: 0
}
