package androidx.databinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class t_2(
    private val owner: LifecycleOwner,
    private val flow: Flow<Any?>,
    private val binding: u_2
) {
    suspend operator fun invoke() {
        // Collection restarts each time the owner reaches STARTED and is cancelled when it drops
        // below; this suspends until the owner is destroyed.
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            s_2(flow, binding).invoke()
        }
    }
}
