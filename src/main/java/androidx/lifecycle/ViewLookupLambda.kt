/*
 * Maps a view to a related object chosen by mode: 1 and 3 give the parent view, 2 reads the
 * lifecycle owner tag, 4 and any unlisted mode read the view model store owner tag, and 0 ignores
 * the view and returns n1_2(). The companion holds one shared instance per mode.
 */
package androidx.lifecycle

import android.view.View
import com.apptegy.itascatx.R

class ViewLookupLambda(@JvmField val mode: Int) : (Any) -> Any? {
    override fun invoke(view: Any): Any? {
        return when (mode) {
            0 -> n1_2()
            // as? yields null when the tag is unset or holds another type.
            4 -> (view as View).getTag(R.id.view_tree_view_model_store_owner) as? ViewModelStoreOwner
            2 -> (view as View).getTag(R.id.view_tree_lifecycle_owner) as? LifecycleOwner
            1 -> a(view as View)
            3 -> a(view as View)
            else -> (view as View).getTag(R.id.view_tree_view_model_store_owner) as? ViewModelStoreOwner
        }
    }

    /**
     * Null when the view has no parent or its parent is not a View, as at the root of the
     * hierarchy.
     */
    fun a(view: View): View? = view.parent as? View

    companion object {
        @JvmField
        val F = ViewLookupLambda(4)
        @JvmField
        val D = ViewLookupLambda(2)
        @JvmField
        val B = ViewLookupLambda(0)
        @JvmField
        val C = ViewLookupLambda(1)
        @JvmField
        val E = ViewLookupLambda(3)
    }
}
