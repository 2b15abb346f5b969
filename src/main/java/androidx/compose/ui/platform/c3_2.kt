/*
 * Ignores each emitted value and calls h() on the listener's binding, but only while that binding
 * is still reachable.
 */
package androidx.compose.ui.platform

import androidx.databinding.StateFlowListener
import kotlinx.coroutines.flow.FlowCollector

class c3_2(@JvmField val A: Int, @JvmField val B: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (B as StateFlowListener).C.get()?.h()
    }
}
