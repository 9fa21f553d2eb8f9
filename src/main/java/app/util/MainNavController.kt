package app.util

import android.app.Activity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.pelmevia.intellifire.android.R

/** NavController of activity_main's nav host. */
fun mainNavController(activity: Activity): NavController = Navigation.findNavController(activity, R.id.nav_host_fragment)
