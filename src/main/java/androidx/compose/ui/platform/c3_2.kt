package androidx.compose.ui.platform

import androidx.databinding.u_2
import kotlinx.coroutines.flow.FlowCollector

class c3_2(@JvmField val A: Int, @JvmField val B: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (B as u_2).C.get()?.h()
    }
}
