package androidx.databinding

import java.lang.ref.ReferenceQueue

class CreateWeakListener(@JvmField val a: Int) {
    fun a(binding: ViewDataBinding, id: Int, referenceQueue: ReferenceQueue<Any>) = StateFlowListener(binding, id, referenceQueue).C
}
