/*
 * Caps the lifecycle of every added fragment held by a FragmentStateAdapter. Only the fragment
 * whose item id matches the pager's current item is resumed, the rest stay started, and all of it
 * goes in one transaction committed at once.
 */
package androidx.viewpager2.adapter

import androidx.lifecycle.Lifecycle.State
import androidx.viewpager2.widget.ViewPager2

class d_2(private val adapter: FragmentStateAdapter, private val pager: ViewPager2) {
    init {
        pager.registerOnPageChangeCallback(PageCallbackDispatcher(0, this))
    }

    fun b(dataSetChanged: Boolean) {
        // Skipped while the pager is moving, and once state is saved, because committing after
        // that throws.
        if (pager.scrollState != ViewPager2.SCROLL_STATE_IDLE || adapter.mFragmentManager.isStateSaved) return
        val current = adapter.getItemId(pager.currentItem)
        val fragments = adapter.mFragments
        val transaction = adapter.mFragmentManager.beginTransaction()
        for (i in 0 until fragments.size()) {
            val state = if (fragments.keyAt(i) == current) State.RESUMED else State.STARTED
            if (fragments.valueAt(i).isAdded) transaction.setMaxLifecycle(fragments.valueAt(i), state)
        }
        transaction.commitNow()
    }
}
