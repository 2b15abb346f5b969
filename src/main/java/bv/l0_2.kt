package bv

object l0_2 {
    @JvmField
    val b = kotlinx.coroutines.Dispatchers.IO
}
