package dv

open class r_2

class q_2(private val f: (Any?) -> Unit) : r_2() {
    fun m(value: Any?) = f(value)
}
