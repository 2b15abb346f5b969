/*
 * Suspends while collecting the flow, passing a c3_2 made from 1 and the binding as the collector.
 */
package androidx.databinding

import androidx.compose.ui.platform.c3_2
import kotlinx.coroutines.flow.Flow

class BindingStartedCollector(
    private val flow: Flow<Any?>,
    private val binding: StateFlowListener
) {
    suspend operator fun invoke() {
        flow.collect(c3_2(1, binding))
    }
}
