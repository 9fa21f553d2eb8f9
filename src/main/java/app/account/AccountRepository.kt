/*
 * Handles the account lifecycle against the remote API: sign in or registration, password change
 * and reset, account deletion and sign out. Each suspend call turns network results into a
 * BaseEvent: ContentEvent on success, or ErrorEvent carrying the exception and either the HTTP
 * code or a negative code. A successful sign in stores an Android account and the session cookies
 * through the credentials store, then posts the user to sessionState. changePassword later reads
 * the email back from sessionState. Sign out hands removal of the stored account to a background
 * AccountRemovalJob.
 */
package app.account

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import app.appliances.AccountSessionManager
import app.appliances.BaseEvent
import app.appliances.ContentEvent
import app.appliances.ErrorEvent
import app.appliances.IntellifireApi
import app.appliances.User
import com.google.firebase.iid.FirebaseInstanceId
import com.pelmevia.intellifire.android.R
import com.pelmevia.intellifire.android.data.IntelliFireDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AccountRepository(
    val context: Context,
    val retrofit: IntellifireApi,
    val database: IntelliFireDatabase,
    credentialsStore: AccountSessionManager)
{
    val credentials = credentialsStore
    @JvmField val accountManagerLazy = lazy {
        AccountManager.get(context)
    }

    /**
     * Observable session state: it receives the signed-in User after sign in, and null when
     * signing in again after a password change fails.
     */
    val sessionState =
        AccountLiveData(
            this
        )

    /** Posts a sign in / sign up request.
     *
     * When registering the request also logs in if registration
     * was successful.
     *
     * Once signed in, the provided [onSuccess] is invoked
     * before the account is saved.
     */
    suspend fun signIn(
        email: String,
        password: String,
        register: Boolean,
        onSuccess: (suspend () -> Unit)?
    ): BaseEvent {

        // A failed registration returns early, so login is tried only after a successful
        // registration. IO errors map to -2 and other runtime errors to -3, the same as the login
        // block below.
        if (register) {
            try {
                val response = retrofit.registerUser(email, password)
                if (!response.isSuccessful) {
                    return ErrorEvent(
                        HttpException(
                            response
                        ), response.code()
                    )
                }
            }
            catch (ex: IOException) {
                return ErrorEvent(
                    ex,
                    -2
                )
            }
            catch (ex: RuntimeException) {
                Timber.e(ex)
                return ErrorEvent(
                    ex,
                    -3
                )
            }
        }

        // Waits for the Firebase instance id task. The flag keeps the continuation from being
        // resumed more than once, and a failure yields null so login still goes ahead without a
        // token.
        val pushToken = suspendCoroutine<String?> { continuation ->
            var pushTokenSet = false
            val instanceID = FirebaseInstanceId.getInstance()
            val result = instanceID.instanceId
            result.addOnSuccessListener {
                if (!pushTokenSet) {
                    continuation.resume(it.token)
                    pushTokenSet = true
                }
            }
            result.addOnFailureListener {
                if (!pushTokenSet) {
                    continuation.resume(null)
                    pushTokenSet = true
                }
            }
        }
            .also {
                Timber.d("Firebase push token is $it")
            }

        try {
            // A null or empty token falls back to plain login; otherwise the token is sent with
            // the platform "android".
            val response = if (pushToken.isNullOrEmpty()) {
                retrofit.login(email, password)
            } else {
                retrofit.loginWithPushToken(email, password, "android", pushToken)
            }
            if (!response.isSuccessful) {
                return ErrorEvent(
                    HttpException(
                        response
                    ), response.code()
                )
            }
        }
        catch (ex: IOException) {
            return ErrorEvent(
                ex,
                -2
            )
        }
        catch (ex: RuntimeException) {
            return ErrorEvent(
                ex,
                -3
            )
        }

        // If a push token was received, register it for push notifications.
        if (!pushToken.isNullOrEmpty()) {
            // Push registration is best effort: any exception is swallowed and only non-IO errors
            // are logged, so sign in still succeeds.
            try {
                retrofit.configureUser(1, pushToken)
            }
            catch (ex: Exception) {
                // Move on if couldn't configure user.
                if (ex !is IOException) {
                    Timber.e(ex, "Could not register for push notifications!")
                }
            }
        }

        // A successful login response is not enough. If the credentials store holds no cookies,
        // sign in is reported as error -4 and no account is saved.
        val cookiesSet = credentials.cookies.isNotEmpty()
        if (!cookiesSet)
        {
            return ErrorEvent(
                IllegalStateException(
                    "Cookies were not provided"
                ),
                -4
            )
        }
        // Runs before the account is added, so a callback that throws leaves signIn without saving
        // an account.
        onSuccess?.invoke()

        // Since we are signing in, save an account.
        val account = Account(email, context.getString(R.string.intellifire_account_name))
        // The account is added with no password or extras; the session relies on the cookies saved
        // next.
        AccountManager.get(context).addAccountExplicitly(account, null, null)
        credentials.account = account
        credentials.saveCookies()

        // Add the new user.
        val user = User(email)
        sessionState.postValue(user)

        return ContentEvent()
    }

    /** Changes the password to [password] and signs in again with it.
     *
     * If signing in again fails, the session is cleared.
     *
     * @return [ContentEvent] on success, [ErrorEvent] otherwise.
    */
    suspend fun changePassword(
        password: String
    ): BaseEvent {
        // A non-success response yields an ErrorEvent with no exception but with the HTTP code; a
        // thrown exception is wrapped without a code.
        val requestResult = try {
            val response = retrofit.changePassword(password)

            if (response.isSuccessful) {
                ContentEvent()
            } else {
                ErrorEvent(
                    null,
                    response.code()
                )
            }
        }
        catch (e: Exception) {
            ErrorEvent(e)
        }

        if (requestResult is ContentEvent)
        {
            // Requires a signed-in user in sessionState; a null value throws here.
            val email = sessionState.value!!.email
            // Signing in again with the new password renews the cookies and the account. If that
            // fails, the session is cleared, but the result of the password change itself is still
            // returned.
            val loginResult = signIn(email, password, false, null)
            if (loginResult !is ContentEvent) {
                signOut()
                sessionState.postValue(null)
            }
        }

        return requestResult
    }

    suspend fun deleteAccount(): BaseEvent {
        return try {
            val response = retrofit.deleteUserAccount()
            if (response.isSuccessful) {
                // Local sign out happens only after the server confirms the deletion.
                signOut()

                ContentEvent()
            } else {
                ErrorEvent(
                    HttpException(
                        response
                    ), response.code()
                )
            }
        }
        catch (ex: IOException) {
            ErrorEvent(
                ex,
                -2
            )
        }
        catch (ex: RuntimeException) {
            ErrorEvent(
                ex,
                -3
            )
        }
    }

    /**
     * Returns at once; removal runs later in GlobalScope on the IO dispatcher, so it is not
     * cancelled with the caller's scope.
     */
    fun signOut() {
        // Only when an account is stored on the device.
        val accountManager = accountManagerLazy.value
        val account = findStoredAccount(accountManager, context)
        account?.let { account ->

            // Removes the account, clears all tables and the session cookies.
            @Suppress("UNCHECKED_CAST")
            GlobalScope.launch(Dispatchers.IO, block = AccountRemovalJob(this, account, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    /** Posts a forgot password request for [email]. */
    suspend fun requestPasswordReset(
        email: String
    ): BaseEvent {
        return try {
            val response = retrofit.forgotPassword(email)

            // As in changePassword, a failure carries the HTTP code with no exception, and a
            // thrown error is wrapped whole.
            if (!response.isSuccessful) {
                ErrorEvent(
                    null,
                    response.code()
                )
            } else {
                ContentEvent()
            }
        }
        catch (e: Exception) {
            ErrorEvent(e)
        }
    }
}
