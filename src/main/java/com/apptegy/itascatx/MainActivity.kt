/*
 * Hosts the app's navigation. A NavHostFragment is committed into a container view and made the
 * primary navigation fragment. It then gets a graph built in code that starts on the calendar and
 * also holds the filters dialog, a nested messages graph and the gallery activity.
 */
package com.apptegy.itascatx

import android.os.Bundle
import androidx.fragment.app.*
import androidx.navigation.*
import androidx.navigation.fragment.*
import com.apptegy.app.filters.FiltersBottomSheetDialog
import com.apptegy.calendar.ui.CalendarView
import com.apptegy.chat.ui.MessagesThreadFragment
import com.apptegy.gallery.GalleryActivity

class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.nav_host })
        val host = NavHostFragment()
        // commitNow makes the host's controller usable on the very next line.
        supportFragmentManager.beginTransaction().replace(R.id.nav_host, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = host.navController.createGraph(0, R.id.calendar) {
            fragment<CalendarView>(R.id.calendar)
            dialog<FiltersBottomSheetDialog>(R.id.filters)
            navigation(R.id.messages_nav_graph, R.id.messages_thread) { fragment<MessagesThreadFragment>(R.id.messages_thread) }
            activity(R.id.gallery) { activityClass = GalleryActivity::class }
        }
    }
}
