/*
 * Builds the filter dialog's views in code: a radio group filled from a string array, with a reset
 * button appended last. A click on reset sets resetEvent, which is observed for the dialog's view
 * lifecycle.
 */
package com.apptegy.app.filters

import android.os.Bundle
import android.view.*
import android.widget.*
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.*
import com.apptegy.itascatx.R

class FiltersLayoutBinding(val filterOptions: RadioGroup)

class FiltersDialogBinding(val filtersLayout: FiltersLayoutBinding, val reset: Button)

class FiltersBottomSheetDialog : DialogFragment() {
    val resetEvent = MutableLiveData<Unit>()
    lateinit var binding: FiltersDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val options = RadioGroup(context)
        for (option in resources.getStringArray(R.array.filter_options)) options.addView(RadioButton(context).apply { text = option })
        binding = FiltersDialogBinding(FiltersLayoutBinding(options), Button(context).apply { text = "Reset" })
        binding.reset.setOnClickListener { resetEvent.value = Unit }
        // Bound to viewLifecycleOwner, so the observer is dropped when this view is destroyed,
        // even though the dialog itself lives on.
        resetEvent.observe(viewLifecycleOwner, ObserverAdapter(1, this))
        options.addView(binding.reset)
        return options
    }
}
