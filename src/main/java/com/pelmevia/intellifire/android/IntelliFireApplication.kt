/*
 * Sets up process-wide services once at startup: it plants a Timber log tree, starts Koin with the
 * application context and the modules list, then requests the Firebase instance ID and passes a
 * successful result to FirebaseTokenListener.
 */
package com.pelmevia.intellifire.android

import android.app.Application
import app.ui.BroadcastLogTree
import app.ui.FirebaseTokenListener
import com.google.firebase.iid.FirebaseInstanceId
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import timber.log.Timber

class IntelliFireApplication: Application() {

    override fun onCreate() {
        super.onCreate()
        // Planted first, so Timber calls made during Koin startup already reach this tree.
        Timber.plant(BroadcastLogTree(0))
        startKoin {
            androidContext(this@IntelliFireApplication)
            modules(modules)
            androidLogger(Level.DEBUG)
        }

        val firebaseInstanceId : FirebaseInstanceId = FirebaseInstanceId.getInstance()
        val instanceIdTask = firebaseInstanceId.instanceId
        instanceIdTask.addOnSuccessListener(
            FirebaseTokenListener()
        )
    }
}
