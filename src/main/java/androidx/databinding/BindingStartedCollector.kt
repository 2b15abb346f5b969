package androidx.databinding

import androidx.compose.ui.platform.c3_2
import kotlinx.coroutines.flow.Flow

class s_2(
    private val flow: Flow<Any?>,
    private val binding: u_2
) {
    /**
     * Suspends while the flow emits and returns when it completes; cancelling the caller ends
     * collection.
     */
    suspend operator fun invoke() {
        flow.collect(c3_2(1, binding))
    }
}
