package androidx.lifecycle

import androidx.navigation.fragment.findNavController
import com.apptegy.app.filters.FiltersBottomSheetDialog
import com.apptegy.chat.ui.MessagesThreadFragment
import com.apptegy.itascatx.R

class ObserverAdapter(@JvmField val mode: Int, @JvmField val target: Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // mode decides how target is cast, so a target of another type throws ClassCastException.
        when (mode) {
            0 -> (target as dv.q_2).m(value)
            1 -> (target as FiltersBottomSheetDialog).binding.filtersLayout.filterOptions.clearCheck()
            else -> {
                val fragment = target as MessagesThreadFragment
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
