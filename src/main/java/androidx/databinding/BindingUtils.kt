package androidx.databinding

import kotlinx.coroutines.flow.StateFlow

/**
 * Helper used by generated binding code to register flow fields.
 */
object v_2 {

    /**
     * Passed to [r_2.t] when a flow field is registered.
     */
    @JvmField
    val a = v0.e_2(3)

    /**
     * Registers [flow] for the field [id] of [viewDataBinding], with the
     * binding's flag [r_2.M] set for the duration of the call.
     */
    @JvmStatic
    fun a(viewDataBinding: r_2, id: Int, flow: StateFlow<*>) {
        // Cleared in finally so the flag never stays set if registration throws.
        viewDataBinding.M = true
        try {
            viewDataBinding.t(id, flow, a)
        } finally {
            viewDataBinding.M = false
        }
    }
}
