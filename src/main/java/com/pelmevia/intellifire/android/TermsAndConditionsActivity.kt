/*
 * Hosts TermsAndConditionsFragment in the window's content area. It adds the fragment only on
 * first creation, because after recreation the fragment manager restores the existing one.
 */
package com.pelmevia.intellifire.android

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.TermsAndConditionsFragment

/** Terms page shown before registering; RESULT_OK when accepted (request 666). */
class TermsAndConditionsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, TermsAndConditionsFragment())
                .commit()
        }
    }
}
