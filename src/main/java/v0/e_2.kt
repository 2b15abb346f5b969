package v0

import androidx.databinding.*
import java.lang.ref.ReferenceQueue

class e_2(@JvmField val a: Int) {
    fun a(binding: r_2, id: Int, referenceQueue: ReferenceQueue<Any>) = u_2(binding, id, referenceQueue).C
}
