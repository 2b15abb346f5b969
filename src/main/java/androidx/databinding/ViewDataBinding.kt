package androidx.databinding

import android.view.View
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

abstract class r_2(@JvmField val k: View) {
    @JvmField
    var M = false
    private var N: LifecycleOwner? = null
    private val O = ReferenceQueue<Any>()
    private val P = HashMap<Int, w_2>()

    abstract fun e()

    fun t(id: Int, observable: Any?, creator: v0.e_2) {
        val listener = P[id]
        if (listener?.c === observable) return
        listener?.e()
        if (observable != null) (listener ?: creator.a(this, id, O).also { P[id] = it; it.B.c(N) }).d(observable)
    }

    fun u(lifecycleOwner: LifecycleOwner?) {
        N = lifecycleOwner
        for (listener in P.values) listener.B.c(lifecycleOwner)
    }

    fun h() {
        if (!M) e()
    }
}

interface j_2 {
    fun b(value: Any?)
    fun c(lifecycleOwner: LifecycleOwner?)
    fun a(value: Any?)
}

class w_2(binder: r_2, @JvmField val A: Int, @JvmField val B: j_2, referenceQueue: ReferenceQueue<Any>) :
    WeakReference<r_2>(binder, referenceQueue) {
    @JvmField
    var c: Any? = null

    fun d(target: Any) {
        c = target
        B.b(target)
    }

    fun e() {
        c?.let { B.a(it) }
        c = null
    }
}
