package app.firmware

import app.appliances.BaseEvent
import app.appliances.ContentEvent
import app.appliances.EmptyEvent
import app.appliances.ErrorEvent
import app.crypto.ChallengeSigner
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response
import java.security.SecureRandom
import kotlin.coroutines.Continuation

/**
 * The configure step, launched by WizardConfigureApplianceFragment while configurationState is
 * null: over the appliance's own network it takes a challenge, sets this user and a new api key as
 * the appliance's initial user, then gives it the location's Wi-Fi, signed with ChallengeSigner.
 * The outcome goes to configurationState.
 */
class ConfigureApplianceJob(
    private val viewModel: LocalNetworkViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Not null any more, so observing again does not start a second run.
        viewModel.configurationState.value = EmptyEvent()
        viewModel.configurationState.value = try {
            configure()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorEvent(e)
        }
    }

    private suspend fun configure(): BaseEvent {
        val api = viewModel.localNetworkRetrofit
        val location = viewModel.selectedLocation
            ?: return ErrorEvent(IllegalStateException("Location is null"), 2)
        val user = viewModel.credentialsStore.getUserCookie()
        val challenge = api.getChallenge().string()
        // A new key for this appliance; the appliance reports it to the cloud once it is online.
        val apiKey = ByteArray(16).also { SecureRandom().nextBytes(it) }.joinToString("") { "%02x".format(it) }
        val initialUser = api.setInitialUser(user, apiKey)
        if (!initialUser.isSuccessful) return failure(initialUser)
        val essid = location.wiFiSsid
        val password = location.wiFiPassword.orEmpty()
        val time = (System.currentTimeMillis() / 1000).toString()
        val response = ChallengeSigner(apiKey, challenge).sign("wifi_config:essid_text=$essid&password=$password&time=$time")
        // An open network is sent without a password field.
        val result = if (password.isEmpty()) {
            api.configureWifi(user, essid, time, response)
        } else {
            api.configureWifiWithPassword(user, essid, password, time, response)
        }
        return if (result.isSuccessful) ContentEvent() else failure(result)
    }

    // The appliance's reply text (or the status) is what the failure screen shows.
    private fun failure(response: Response<Void>): BaseEvent {
        val text = response.errorBody()?.string()?.trim()
        val message = if (text.isNullOrEmpty()) "HTTP " + response.code() else text
        return ErrorEvent(IllegalStateException(message), response.code())
    }
}
