package app.firmware

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.account.FireplaceRepository
import app.appliances.BaseEvent
import app.appliances.ErrorEvent
import app.ui.AuthenticationState
import app.ui.RegistrationState
import kotlinx.coroutines.launch

/** The sign-in screen's pages, in the order the listeners switch on. */
enum class AuthScreen {
    SignIn, Register, ForgotPassword
}

/** Sign in, register and forgot password (activity-scoped). */
class AuthViewModel(@JvmField val repository: AccountRepository, @JvmField val locationsRepository: FireplaceRepository) : ViewModel() {
    @JvmField val screen = MutableLiveData(AuthScreen.SignIn)
    /** Forgot-password result. */
    @JvmField val state = MutableLiveData<BaseEvent>()
    /** Result of the last sign-in or registration. */
    @JvmField val signInResult = MutableLiveData<BaseEvent>()
    @JvmField val loginState = MutableLiveData<AuthenticationState>()
    @JvmField val registerState = MutableLiveData<RegistrationState>()

    fun signIn(email: String, password: String, register: Boolean) {
        if (!register) loginState.value = AuthenticationState.FetchingData
        viewModelScope.launch {
            SignInJob(this@AuthViewModel, email, password, register).execute()
            val error = signInResult.value as? ErrorEvent
            // The screen's event observer maps the error's code to its message.
            if (error != null) state.value = error
            val cause = error?.let { it.cause ?: Exception("Error ${it.code}") }
            if (register) {
                registerState.value = if (cause == null) RegistrationState.Initialized else RegistrationState.ErrorState(cause)
            } else {
                loginState.value = if (cause == null) AuthenticationState.Authenticated(repository.credentials.account)
                else AuthenticationState.ErrorState(cause)
                // After an error the loading dialog closes.
                if (cause != null) loginState.value = AuthenticationState.Initialized
            }
        }
    }

    fun forgotPassword() {
        screen.value = AuthScreen.ForgotPassword
    }
}
