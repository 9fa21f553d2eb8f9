package com.pelmevia.intellifire.android

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.SignInOrRegisterFragment

/**
 * Sign-in, registration and password reset; opened by the session gate when no account is signed
 * in (extras next_activity_component / next_activity_flags).
 */
class UserAuthenticationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SignInOrRegisterFragment())
                .commit()
        }
    }
}
