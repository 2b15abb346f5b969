/*
 * Keeps one WeakListener per field id, plus the current lifecycle owner N. t() swaps the object
 * watched for an id, u() hands a new owner to every listener, and h() reruns the subclass's e()
 * binding step unless M is set. A listener created after u() still receives N when it is created,
 * so t() and u() may be called in either order.
 */
package androidx.databinding

import android.view.View
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

abstract class ViewDataBinding(@JvmField val root: View) {
    @JvmField
    var M = false
    private var N: LifecycleOwner? = null
    private val O = ReferenceQueue<Any>()
    private val P = HashMap<Int, WeakListener>()

    abstract fun e()

    fun t(id: Int, observable: Any?, creator: CreateWeakListener) {
        val listener = P[id]
        // Passing the same instance again does nothing; a null observable only releases the old
        // target and keeps the listener in P for reuse.
        if (listener?.c === observable) return
        listener?.e()
        // A new listener gets the owner through c() before d() hands it the target, so b() already
        // sees the owner.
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

interface ObservableReference {
    fun b(value: Any?)
    fun c(lifecycleOwner: LifecycleOwner?)
    fun a(value: Any?)
}

class WeakListener(binder: ViewDataBinding, @JvmField val A: Int, @JvmField val B: ObservableReference, referenceQueue: ReferenceQueue<Any>) :
    WeakReference<ViewDataBinding>(binder, referenceQueue) {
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

class CreateWeakListener(@JvmField val a: Int) {
    fun a(binding: ViewDataBinding, id: Int, referenceQueue: ReferenceQueue<Any>) = StateFlowListener(binding, id, referenceQueue).C
}
