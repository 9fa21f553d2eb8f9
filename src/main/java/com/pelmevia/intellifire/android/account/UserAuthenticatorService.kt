/*
 * Hands the system the authenticator's binder on bind, building the authenticator from the
 * application only on first use.
 */
package com.pelmevia.intellifire.android.account

import android.app.Service
import android.content.Intent
import android.os.IBinder
import auth.UserAuthenticator

class UserAuthenticatorService : Service() {

    private val authenticator by lazy {
        UserAuthenticator(application)
    }

    override fun onBind(intent: Intent): IBinder {
        return authenticator.iBinder!!
    }
}
