/*
 * Shows a swipeable gallery of image URIs, one full-screen ImageView per page. GalleryActivityArgs
 * reads the "images" string array from a bundle. navArgs resolves it lazily from the starting
 * intent's extras, so it is first read in onCreate. A missing array becomes empty, which gives a
 * pager with no items.
 */
package com.apptegy.gallery

import android.net.Uri
import android.os.Bundle
import android.view.*
import android.widget.*
import androidx.fragment.app.FragmentActivity
import androidx.navigation.*
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.PageCallbackDispatcher
import androidx.viewpager2.widget.ViewPager2
import com.apptegy.itascatx.R

class GalleryActivityArgs(val images: Array<String>?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = GalleryActivityArgs(bundle.getStringArray("images"))
    }
}

class GalleryBinding(val root: View) {
    val pager: ViewPager2 = root.requireViewById(R.id.pager)
    val imageCounter: TextView = root.requireViewById(R.id.label)
}

class GalleryActivity : FragmentActivity() {
    val args = navArgs<GalleryActivityArgs>()
    val binding by lazy { GalleryBinding(View.inflate(this, R.layout.pager_screen, null)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val images = args.value.images.orEmpty()
        binding.pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = images.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ImageView(parent.context)) {}
                    .apply { itemView.layoutParams = ViewGroup.LayoutParams(-1, -1) }
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
                (holder.itemView as ImageView).setImageURI(Uri.parse(images[position]))
        }
        // Called once by hand with position 0, so the first page is handled without waiting for a
        // page change.
        binding.pager.registerOnPageChangeCallback(PageCallbackDispatcher(3, this).apply { onPageSelected(0) })
    }
}
