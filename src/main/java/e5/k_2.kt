package e5

import androidx.viewpager2.widget.ViewPager2

abstract class k_2 : ViewPager2.OnPageChangeCallback() {
    abstract fun b(position: Int, positionOffset: Float, positionOffsetPx: Int)
    abstract fun c(position: Int)
    abstract fun a(state: Int)

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPx: Int) =
        b(position, positionOffset, positionOffsetPx)
    override fun onPageSelected(position: Int) = c(position)
    override fun onPageScrollStateChanged(state: Int) = a(state)
}
