package androidx.lifecycle

import androidx.navigation.fragment.findNavController
import com.apptegy.app.filters.FiltersBottomSheetDialog
import com.apptegy.chat.ui.MessagesThreadFragment
import com.apptegy.itascatx.R

class ObserverAdapter(@JvmField val A: Int, @JvmField val B: Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // A decides how B is cast, so a B of another type throws ClassCastException.
        when (A) {
            0 -> (B as dv.q_2).m(value)
            1 -> (B as FiltersBottomSheetDialog).binding.filtersLayout.filterOptions.clearCheck()
            else -> {
                val fragment = B as MessagesThreadFragment
                // The whole messages graph is popped only when navigateUp() returns false.
                if (!fragment.findNavController().navigateUp()) {
                    fragment
                        .findNavController()
                        .popBackStack(R.id.messages_nav_graph, true)
                }
            }
        }
    }
}
