/*
 * Forwards ViewPager2 page events to a target whose type depends on mode. Mode 1 fans each event
 * out to a list of callbacks, and mode 0 calls b(false) on a d_2. Mode 2 makes a CalendarView load
 * more months near either end of its list, and any other mode updates a GalleryActivity image
 * counter. Events a mode does not handle are ignored.
 */
package androidx.viewpager2.adapter

import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.apptegy.calendar.ui.CalendarView
import com.apptegy.gallery.GalleryActivity
import com.apptegy.itascatx.R
import extensions.IntExtensions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.ConcurrentModificationException

class PageCallbackDispatcher(@JvmField val mode: Int, @JvmField val target: Any?) : OnPageChangeCallback() {
    /**
     * Builds the fan-out form, whose target starts as an empty ArrayList with initial capacity 3.
     */
    constructor() : this(1, ArrayList<Any?>(3))

    @Suppress("UNCHECKED_CAST")
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPx: Int) {
        // Only mode 1 reacts to scrolling.
        when (mode) {
            1 -> {
                // A fail-fast list such as ArrayList throws ConcurrentModificationException if a
                // callback adds or removes callbacks during the loop; it is rethrown as
                // IllegalStateException with the cause kept.
                try {
                    for (callback in target as List<OnPageChangeCallback>) {
                        callback.onPageScrolled(position, positionOffset, positionOffsetPx)
                    }
                } catch (ex: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during " +
                            "dispatch to callbacks is not supported", ex)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onPageSelected(position: Int) {
        when (mode) {
            0 -> (target as d_2).b(false)
            1 -> {
                try {
                    for (callback in target as List<OnPageChangeCallback>) {
                        callback.onPageSelected(position)
                    }
                } catch (ex: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during " +
                            "dispatch to callbacks is not supported", ex)
                }
            }
            2 ->
                (target as CalendarView).let { calendarView ->
                    if (position > 0) {
                        with(calendarView.viewModel) {
                            val value = months.value
                            if (value != null) {
                                // position is used directly as an index into months.
                                val targetMonth = value[position]
                                currentMonthData.value = targetMonth.monthData

                                val month = targetMonth.monthKey
                                // Within 12 pages of the start, the earlier month is loaded: a
                                // monthKey whose first part is 5 gives 4 for loadPreviousMonth.
                                // toInt throws NumberFormatException if that part is not a number.
                                if (position < 12) {
                                    val num =
                                        month.split("-")
                                            .first()
                                            .toInt() - 1
                                    // Loading runs on the IO dispatcher in the view model's scope,
                                    // so it is cancelled when the view model is cleared.
                                    viewModelScope.launch(Dispatchers.IO) {
                                        loadPreviousMonth(num)
                                    }
                                } else
                                    if (position > value.size - 12) {
                                        val num = month.split("-").first().toInt() + 1
                                        viewModelScope.launch(Dispatchers.IO) {
                                            loadNextMonth(
                                                num
                                            )
                                        }
                                    }
                            }
                        }
                    }
                }
            else -> {
                val galleryActivity = target as GalleryActivity
                // position + 1 makes the counter 1-based, so page 0 shows as image 1.
                galleryActivity.binding.imageCounter.text =
                    galleryActivity.getString(
                        R.string.counter_images,
                        position + 1,
                        IntExtensions.orZero(galleryActivity.args.value.images?.size)
                    )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onPageScrollStateChanged(state: Int) {
        // Only modes 0 and 1 react to scroll state changes.
        when (mode) {
            0 -> (target as d_2).b(false)
            1 -> {
                try {
                    for (callback in target as List<OnPageChangeCallback>) {
                        callback.onPageScrollStateChanged(state)
                    }
                } catch (ex: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during " +
                            "dispatch to callbacks is not supported", ex)
                }
            }
        }
    }
}
