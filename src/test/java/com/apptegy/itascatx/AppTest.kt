/*
 * Robolectric tests that start MainActivity and check the app through its calendar screen. Each
 * test gets a fresh activity from the property initializers, which pull out the nav controller,
 * the NavHostFragment's child manager, the calendar fragment and its binding. idle() runs pending
 * main-looper tasks, so navigation and posted values take effect before each assertion.
 */
package com.apptegy.itascatx

import android.os.Bundle
import android.os.Looper.getMainLooper
import androidx.core.os.bundleOf
import androidx.databinding.BindingUtils
import androidx.lifecycle.*
import androidx.lifecycle.Lifecycle.State.*
import androidx.navigation.findNavController
import androidx.viewpager2.adapter.PageCallbackDispatcher
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.apptegy.app.filters.FiltersBottomSheetDialog
import com.apptegy.calendar.ui.CalendarView
import com.apptegy.gallery.*
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()
    private val nav = activity.findNavController(R.id.nav_host)
    private val host = activity.supportFragmentManager.fragments[0].childFragmentManager
    private val calendar = host.primaryNavigationFragment as CalendarView
    private val binding = calendar.binding
    private val pager = binding.monthsPager
    private val title get() = binding.monthTitle.text

    private fun idle() = shadowOf(getMainLooper()).idle()

    @Test
    fun startsOnTheCalendar() {
        // The view model's init fills the current month, so its title starts at day 1.
        assertTrue(title.startsWith("1 2 3"))
    }

    @Test
    fun calendarBindingShowsItsFlowWhileStarted() {
        val flow = calendar.viewModel.currentMonthData
        flow.value = listOf(1)
        // Set while started, so the title shows 1; after the stop, 2 is expected to go unseen.
        controller.pause().stop()
        flow.value = listOf(2)
        assertEquals("1", title)
        controller.start()
        // Restarting shows 2; a null owner then cancels collection, so 3 stays unseen.
        binding.u(null)
        flow.value = listOf(3)
        assertEquals("2", title)
        binding.u(calendar.viewLifecycleOwner)
        // Restoring the owner collects again and shows 3. Replacing field 0 with another flow is
        // then expected to detach the calendar flow, so 4 is ignored.
        BindingUtils.a(binding, 0, MutableStateFlow(0))
        flow.value = listOf(4)
        assertEquals("3", title)
    }

    @Test
    fun liveDataValuesReachTheFunction() {
        var got: Any? = null
        // observeForever delivers an already set value at once, so got is expected to hold 1
        // without idling.
        MutableLiveData(1).observeForever(ObserverAdapter(0, dv.q_2 { got = it }))
        assertEquals(1, got)
    }

    @Test
    fun resetClearsTheCheckedFilter() {
        nav.navigate(R.id.filters)
        idle()
        val dialog = (host.fragments.last() as FiltersBottomSheetDialog).binding
        val options = dialog.filtersLayout.filterOptions
        // Checks the second option so reset has something to clear; -1 means no button is checked.
        options.check(options.getChildAt(1).id)
        dialog.reset.performClick()
        assertEquals(-1, options.checkedRadioButtonId)
    }

    @Test
    fun closingTheThreadLeavesTheMessagesGraph() {
        nav.navigate(R.id.messages_nav_graph)
        idle()
        // The thread fragment's view is the Close button, so this click sets closeEvent.
        host.primaryNavigationFragment!!.requireView().performClick()
        assertEquals(R.id.calendar, nav.currentDestination!!.id)
        // getBackStackEntry throws IllegalArgumentException once the nested graph is off the back
        // stack.
        assertThrows(IllegalArgumentException::class.java) { nav.getBackStackEntry(R.id.messages_nav_graph) }
    }

    @Test
    fun viewTreeLookupsFindTheOwners() {
        assertSame(calendar.viewLifecycleOwner, ViewLookupLambda.D(binding.root))
        assertSame(activity, ViewLookupLambda.F(activity.window.decorView))
        assertSame(binding.root.parent, ViewLookupLambda.C(binding.root))
        assertNull(ViewLookupLambda.E(activity.window.decorView))
    }

    @Test
    fun callbacksAllGetEachEventButNoNewOneDuringDispatch() {
        val dispatcher = PageCallbackDispatcher()
        val callbacks = dispatcher.target as MutableList<Any>
        var events = ""
        val callback = object : OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPx: Int) { events += position }
            override fun onPageSelected(position: Int) { events += position }
            override fun onPageScrollStateChanged(state: Int) { events += state; callbacks += this }
        }
        callbacks.addAll(listOf(callback, callback))
        // Scrolled and selected each reach both entries, giving "11" and "22". The state change
        // adds a callback during dispatch, so an IllegalStateException is expected after only the
        // first entry records 3.
        dispatcher.onPageScrolled(1, 0f, 0)
        dispatcher.onPageSelected(2)
        assertThrows(IllegalStateException::class.java) { dispatcher.onPageScrollStateChanged(3) }
        assertEquals("11223", events)
    }

    @Test
    fun idlePagerResumesOnlyTheCurrentPage() {
        // Moves to page 13, then reverses every fragment's cap by hand. The fake drag that ends in
        // the idle state is expected to restore the original resumed pattern.
        pager.setCurrentItem(13, false)
        idle()
        val pages = calendar.childFragmentManager.fragments
        val resumed = pages.map { it.isResumed }
        calendar.childFragmentManager.beginTransaction().apply {
            pages.forEach { setMaxLifecycle(it, if (it.isResumed) STARTED else RESUMED) }
        }.commitNow()
        pager.beginFakeDrag()
        pager.endFakeDrag()
        idle()
        assertEquals(resumed, pages.map { it.isResumed })
    }

    @Test
    fun selectingAMonthShowsItAndLoadsANeighbour() {
        val months = calendar.viewModel.months
        // Each pair is a page to select and the index of a neighbour expected to be filled;
        // selecting page 0 is expected to leave index 11 empty.
        for ((page, loads) in listOf(0 to 11, 11 to 10, 14 to 15)) {
            pager.setCurrentItem(page, false)
            if (page > 0) assertEquals(months.value!![page].monthData, calendar.viewModel.currentMonthData.value)
            // Polls up to 50 times, sleeping 20 ms and idling the main looper, so a value sent
            // with postValue is delivered before the check.
            repeat(50) { if (months.value!![loads].monthData.isEmpty()) Thread.sleep(20).also { idle() } }
            assertEquals(page > 0, months.value!![loads].monthData.isNotEmpty())
        }
    }

    @Test
    fun galleryCountsItsImages() {
        fun open(args: Bundle?): GalleryBinding {
            nav.navigate(R.id.gallery, args)
            // nextStartedActivity is the intent that navigate() fired, with the args as extras.
            return Robolectric.buildActivity(GalleryActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get().binding
        }
        val gallery = open(bundleOf("images" to arrayOf("a", "b", "c")))
        // Index 1 of three images is expected to read as 2/3, and no images as 1/0.
        gallery.pager.setCurrentItem(1, false)
        assertEquals("2/3", gallery.imageCounter.text)
        assertEquals("1/0", open(null).imageCounter.text)
    }
}
