/*
 * Wraps a function so that m(value) calls it with that value.
 */
package dv

class q_2(private val f: (Any?) -> Unit) {
    fun m(value: Any?) = f(value)
}
