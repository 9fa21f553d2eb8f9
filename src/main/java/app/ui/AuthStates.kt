package app.ui

import android.accounts.Account
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.Toast

/** Sign-in progress as the sign-in screen shows it. */
sealed class AuthenticationState {
    class Authenticated(val account: Account?) : AuthenticationState()
    class ErrorState(val message: Throwable) : AuthenticationState()
    object FetchingData : AuthenticationState()
    object Initialized : AuthenticationState()
}

/** Before the first sign-in attempt. */
class Initializing : AuthenticationState()

/** Result of registering a new account. */
sealed class RegistrationState {
    object Initialized : RegistrationState()
    class ErrorState(val message: Throwable) : RegistrationState()
}

/** The signed-in account, handed to the main activity as an extra. */
class NativeAccountData(val account: Account?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(account, flags)

    companion object CREATOR : Parcelable.Creator<NativeAccountData> {
        override fun createFromParcel(source: Parcel) =
            NativeAccountData(source.readParcelable(Account::class.java.classLoader))

        override fun newArray(size: Int) = arrayOfNulls<NativeAccountData>(size)
    }
}

fun View.toast(message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
