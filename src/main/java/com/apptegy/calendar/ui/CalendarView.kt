/*
 * Shows a pager of 25 months around the current one, with a title bound to the view model's
 * current-month flow. The fragment gives the binding its view lifecycle owner before the first
 * e(), so the listener created there starts with that owner. It then builds pages from the month
 * keys and opens on the current month. CalendarViewModel keeps one MonthPage per month, fills a
 * month's day list at most once, and publishes each new list through months.
 */
package com.apptegy.calendar.ui

import android.os.Bundle
import android.view.*
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.*
import androidx.fragment.app.Fragment
import androidx.lifecycle.*
import androidx.viewpager2.adapter.*
import androidx.viewpager2.widget.ViewPager2
import com.apptegy.itascatx.R
import kotlinx.coroutines.flow.MutableStateFlow
import java.time.YearMonth

class CalendarView : Fragment(R.layout.pager_screen) {
    val viewModel by lazy { ViewModelProvider(this)[CalendarViewModel::class.java] }
    lateinit var binding: CalendarViewBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = CalendarViewBinding(view, viewModel)
        binding.u(viewLifecycleOwner)
        binding.e()
        // Read once here, so later postValue calls change neither the page count nor the keys.
        val keys = viewModel.months.value!!.map { it.monthKey }
        val pages = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemCount() = keys.size
            override fun createFragment(position: Int) = MonthFragment().apply { arguments = bundleOf("key" to keys[position]) }
        }
        with(binding.monthsPager) {
            adapter = pages
            // Index 12 is offset 0 in the -12..12 range, the current month.
            setCurrentItem(12, false)
            d_2(pages, this)
            registerOnPageChangeCallback(PageCallbackDispatcher(2, this@CalendarView))
        }
    }
}

class MonthFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(requireContext()).apply { text = requireArguments().getString("key") }
}

class CalendarViewBinding(root: View, val viewModel: CalendarViewModel) : ViewDataBinding(root) {
    val monthTitle: TextView = root.requireViewById(R.id.label)
    val monthsPager: ViewPager2 = root.requireViewById(R.id.pager)

    override fun e() {
        BindingUtils.a(this, 0, viewModel.currentMonthData)
        monthTitle.text = viewModel.currentMonthData.value.joinToString(" ")
    }
}

data class MonthPage(val monthKey: String, val monthData: List<Int>)

class CalendarViewModel : ViewModel() {
    private val now = YearMonth.now()
    private var pages = (-12L..12L).map { now.plusMonths(it) }.map { MonthPage("${it.monthValue}-${it.year}", listOf()) }
    val months = MutableLiveData(pages)

    init {
        loadPreviousMonth(now.monthValue)
    }

    /**
     * Initialised after the init block, so it starts with the current month already filled; months
     * holds the unfilled list until the posted value is delivered.
     */
    val currentMonthData = MutableStateFlow(pages[12].monthData)

    fun loadNextMonth(month: Int) = loadPreviousMonth(month)

    /** Fills the empty pages of [month], 0 being December and 13 January. */
    @Synchronized
    fun loadPreviousMonth(month: Int) {
        pages = pages.map {
            val (m, year) = it.monthKey.split("-").map(String::toInt)
            // For month 5, (5 + 11) % 12 + 1 gives 5. Pages already filled are kept, so a repeated
            // call changes nothing but still posts.
            if (m != (month + 11) % 12 + 1 || it.monthData.isNotEmpty()) it
            else it.copy(monthData = (1..YearMonth.of(year, m).lengthOfMonth()).toList())
        }
        months.postValue(pages)
    }
}
