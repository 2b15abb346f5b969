/*
 * Collects the flow into the binding through BindingStartedCollector, but only while the owner's
 * lifecycle is at least STARTED.
 */
package androidx.databinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LifecycleBindingLauncher(
    private val owner: LifecycleOwner,
    private val flow: Flow<Any?>,
    private val binding: StateFlowListener
) {
    suspend operator fun invoke() {
        // repeatOnLifecycle starts a new collection each time STARTED is reached, cancels it when
        // the lifecycle drops below STARTED, and returns only once the lifecycle is destroyed.
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            BindingStartedCollector(flow, binding).invoke()
        }
    }
}
