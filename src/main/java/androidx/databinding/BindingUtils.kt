package androidx.databinding

import kotlinx.coroutines.flow.StateFlow

/**
 * Helper used by generated binding code to register flow fields.
 */
object BindingUtils {

    /**
     * Passed to [ViewDataBinding.t] when a flow field is registered.
     */
    @JvmField
    val a = CreateWeakListener(3)

    /**
     * Registers [flow] for the field [id] of [viewDataBinding], with the
     * binding's flag [ViewDataBinding.M] set for the duration of the call.
     */
    @JvmStatic
    fun a(viewDataBinding: ViewDataBinding, id: Int, flow: StateFlow<*>) {
        // Cleared in finally so the flag never stays set if registration throws.
        viewDataBinding.M = true
        try {
            viewDataBinding.t(id, flow, a)
        } finally {
            viewDataBinding.M = false
        }
    }
}
