package com.pelmevia.intellifire.android

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment

/**
 * Hosts the setup wizard's navigation graph. An optional "location_id" extra (from a location's
 * details) becomes the greeting's location_id argument.
 */
class SetupWizardActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setup_wizard)
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_wizard) as NavHostFragment
        // The start destination gets the intent's extras as its arguments.
        navHost.navController.setGraph(R.navigation.nav_wizard, intent.extras)
    }

    override fun onSupportNavigateUp(): Boolean {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_wizard) as NavHostFragment
        return navHost.navController.navigateUp() || super.onSupportNavigateUp()
    }
}
