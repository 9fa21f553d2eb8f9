/*
 * Hosts the app's screens in the activity_main layout and routes the toolbar Up action to the
 * navigation controller that mainNavController returns for this activity.
 */
package com.pelmevia.intellifire.android

import android.os.Bundle
import app.ui.NetworkAwareActivity
import app.util.mainNavController

class MainActivity : NetworkAwareActivity() {
    companion object {
        /** Extra with the signed-in account (NativeAccountData). */
        const val ACCOUNT_KEY = "account"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

    override fun onSupportNavigateUp(): Boolean {
        return mainNavController(this).navigateUp()
    }
}
