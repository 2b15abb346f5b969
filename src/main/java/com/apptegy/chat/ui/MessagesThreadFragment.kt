/*
 * Shows a single Close button whose click sets closeEvent, which is observed for the fragment's
 * view lifecycle.
 */
package com.apptegy.chat.ui

import android.os.Bundle
import android.view.*
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.*

class MessagesThreadFragment : Fragment() {
    val closeEvent = MutableLiveData<Unit>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        Button(requireContext()).apply {
            text = "Close"
            setOnClickListener { closeEvent.value = Unit }
            // Registered while the view is created, so the observer lasts only as long as this
            // view.
            closeEvent.observe(viewLifecycleOwner, ObserverAdapter(2, this@MessagesThreadFragment))
        }
}
