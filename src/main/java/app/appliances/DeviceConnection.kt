/*
 * Talks to one appliance at a given IP through a DeviceApi whose client has a 5 s read timeout and
 * a custom socket factory. postCommand fetches a fresh challenge, signs the command with the api
 * key and posts it. close unregisters the network callback and cancels the main-thread scope.
 */
package app.appliances

import android.content.Context
import android.net.ConnectivityManager

import app.crypto.ChallengeSigner
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.Closeable
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class DeviceConnection(context: Context, ipAddress: String, private val apiKey: String, private val userHex: String) :
    Closeable {
    var job : Job? = null
    val lifecycle = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * PollCoroutine sets this to true after a poll returns a state and leaves it unchanged on
     * IOException.
     */
    var isAvailable = false
    val authInterceptor = NetworkSocketFactory()
    val api: DeviceApi = Retrofit.Builder()
        .baseUrl("http:\\$ipAddress\\")
        .client(
            OkHttpClient.Builder()
                .socketFactory(authInterceptor)
                .readTimeout(5, TimeUnit.SECONDS)
                .build()
        )
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .build()
        .create(DeviceApi::class.java)

    val connectivityCallback = DeviceNetworkCallback(this)

    val connectivityManager: ConnectivityManager = context.getSystemService(ConnectivityManager::class.java)!!

    // Answers the device's challenge with a signed form of the command before posting it.
    suspend fun postCommand(command: String, value: String): Response<Void> {
        // string() reads the whole body and closes it, and a new challenge is fetched for every
        // command.
        val challenge = api.getChallenge().string()
        val payload = "post:command=$command&value=$value"
        val response = ChallengeSigner(apiKey, challenge).sign(payload)
        return api.postCommand(command, value, userHex, response)
    }

    override fun close() {
        // Android throws if this callback was never registered, so close expects an earlier
        // registration.
        connectivityManager.unregisterNetworkCallback(connectivityCallback)
        lifecycle.cancel()
    }
}
