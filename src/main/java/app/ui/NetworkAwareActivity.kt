/*
 * Base activity that shows an indefinite no-connection snackbar while the notifier reports state
 * 2, and dismisses it on any other state. onCreate creates the notifier and adds this activity as
 * a listener. onResume registers its receiver, and onPause unregisters it and removes the
 * listener. Subclasses can override shouldMonitor to skip the account observer set up in onCreate.
 */
package app.ui

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import network.ConnectivityListener
import network.ConnectivityNotifier
import org.koin.androidx.viewmodel.ext.android.getViewModel
import connectivity.ConnectivityReceiver
import app.firmware.RepositoryViewModel

abstract class NetworkAwareActivity : AppCompatActivity(), ConnectivityListener {

    private val reachabilityEnabled = true

    lateinit var mSnackbar: Snackbar
    lateinit var mReachability: ConnectivityNotifier

    override fun onConnectivityChanged(newState: Int) {
        // State 2 means there is no internet connection
        if (newState == 2) {
            val parentLayout = window.decorView.rootView as ViewGroup
            // The snackbar is anchored on the first child of the decor view's root.
            val realView = parentLayout.getChildAt(0)

            mSnackbar = Snackbar.make(realView, "No Internet Connection", Snackbar.LENGTH_INDEFINITE).apply {
                view.apply {
                    (layoutParams as FrameLayout.LayoutParams).apply {
                        // Layout params margins are in pixels, so 80 is not scaled by screen
                        // density.
                        bottomMargin = 80
                        gravity = Gravity.BOTTOM
                        layoutParams = this
                    }
                }
            }
            // Each state-2 call builds a new snackbar and replaces the reference, so the else
            // branch dismisses only the most recent one.
            mSnackbar.show()
        } else if (::mSnackbar.isInitialized) mSnackbar.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mReachability = ConnectivityNotifier(this)
        mReachability.addListener(this)
        if (shouldMonitor()) {
            val refreshViewModel = getViewModel(RepositoryViewModel::class)
            // LiveDataObserver case 1 is tied to this activity's lifecycle.
            refreshViewModel.accountLiveData.observe(this, LiveDataObserver(1, this))
        }
    }

    override fun onResume() {
        super.onResume()

        mReachability.addListener(this)
        mReachability.context.registerReceiver(mReachability.receiver, ConnectivityReceiver.connectivityFilter)
    }

    override fun onPause() {
        super.onPause()
        stopMonitoring()
    }

    open fun shouldMonitor(): Boolean = reachabilityEnabled

    fun stopMonitoring() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered.
        // That exception is swallowed here, and in that case the listener removal on the next line
        // is skipped too.
        try {
            mReachability.context.unregisterReceiver(mReachability.receiver)
            mReachability.listeners.remove(this)
        } catch (e: Exception) {

        }
    }
}
