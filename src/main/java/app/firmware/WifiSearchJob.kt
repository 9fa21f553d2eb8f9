package app.firmware

import app.appliances.ContentEvent
import app.appliances.ErrorEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The Wi-Fi search of LocalNetworkViewModel.searchForSsids: asks the appliance which networks it
 * sees (GET essids). The list goes to foundNetworks, the outcome to wifiSearchState.
 */
class WifiSearchJob(
    private val viewModel: LocalNetworkViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.foundNetworks.value = viewModel.localNetworkRetrofit.getWifiNetworks().ssids
            viewModel.wifiSearchState.value = ContentEvent()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The list is emptied so the "no networks" text shows; the SSID can still be typed.
            viewModel.foundNetworks.value = emptyList()
            viewModel.wifiSearchState.value = ErrorEvent(e)
        }
    }
}
