/*
 * Links one flow-typed binding field to a lifecycle owner. b() starts a collection job when a flow
 * arrives, c() restarts it when the owner changes, and a() cancels it when the field is released.
 * The WeakListener in C keeps the current flow in its c field, which lets c() restart with the
 * flow last passed in. A holds the owner and B the single running job, and every new launch
 * cancels B first.
 */
package androidx.databinding

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 * An [ObservableReference] for a [Flow] field of a data binding.
 *
 * While a lifecycle owner is set, the flow is collected whenever that owner
 * is at least started.
 *
 * @param binder The [ViewDataBinding] instance that this listener is attached to.
 * @param id The id of the observed field.
 * @param referenceQueue The reference queue for the weak listener.
 */
class StateFlowListener(
    binder: ViewDataBinding,
    id: Int,
    referenceQueue: ReferenceQueue<Any>
) : ObservableReference {

    /**
     * Its referent is the binding, and it registers this object as its ObservableReference, so its
     * d() and e() calls arrive here as b() and a().
     */
    @JvmField
    val C = WeakListener(binder, id, this, referenceQueue)
    @JvmField
    var A: WeakReference<LifecycleOwner>? = null
    /**
     * Null before the first launch and after a().
     */
    @JvmField
    var B: Job? = null

    override fun b(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val flow = value as Flow<Any?>?
        val owner = A?.get()
        // Collection starts only when both an owner and a non-null flow are present; the previous
        // job is cancelled first so one collector runs at a time.
        if (owner != null && flow != null) {
            B?.cancel()
            B = owner.lifecycleScope.launch {
                LifecycleBindingLauncher(owner, flow, this@StateFlowListener).invoke()
            }
        }
    }

    override fun c(lifecycleOwner: LifecycleOwner?) {
        // Setting the same owner again keeps the running collection instead of restarting it.
        if (A?.get() === lifecycleOwner) return
        B?.cancel()
        // A null owner only stops collection.
        if (lifecycleOwner == null) {
            A = null
            return
        }
        // Held weakly so this listener does not keep the owner alive.
        A = WeakReference(lifecycleOwner)
        @Suppress("UNCHECKED_CAST")
        val flow = C.c as Flow<Any?>?
        if (flow != null) {
            B =
                lifecycleOwner.lifecycleScope.launch {
                    LifecycleBindingLauncher(lifecycleOwner, flow, this@StateFlowListener).invoke()
                }
        }
    }

    /**
     * WeakListener.e() calls this before it clears its stored flow, so only the job needs stopping
     * and value is not read.
     */
    override fun a(value: Any?) {
        B?.cancel()
        B = null
    }
}
