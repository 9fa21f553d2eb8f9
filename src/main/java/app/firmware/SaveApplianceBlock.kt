package app.firmware

import app.appliances.BaseEvent
import app.appliances.ContentEvent
import app.appliances.ErrorEvent
import app.appliances.ValueEvent
import com.pelmevia.intellifire.android.data.Location
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response
import kotlin.coroutines.Continuation

/**
 * The finish step, launched by WizardFinishSetupFragment: registers a location made in the wizard,
 * adds the appliance to the location, then gives it the chosen name and brand. The outcome goes to
 * saveEvent.
 */
class SaveApplianceBlock(
    private val viewModel: LocalNetworkViewModel,
    private val location: Location,
    private val serial: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.saveEvent.value = try {
            save()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorEvent(e)
        }
    }

    private suspend fun save(): BaseEvent {
        val repository = viewModel.locationsRepository
        var location = location
        // A location made in the wizard has no id until the cloud registers it.
        if (location.id.isEmpty()) {
            val registered = repository.registerLocation(location.name, location.postalCode, location.wiFiSsid, location.wiFiPassword)
            if (registered !is ValueEvent<*>) return registered
            location = registered.value as Location
            viewModel.selectedLocation = location
        }
        val added = repository.refreshLocation(location, serial)
        if (added !is ContentEvent) return added
        val name = viewModel.applianceName
        if (!name.isNullOrEmpty()) {
            val renamed = repository.retrofit.setApplianceName(serial, name)
            if (!renamed.isSuccessful) return failure(renamed)
        }
        val brand = viewModel.localCredentials
        if (brand != null) {
            val branded = repository.retrofit.setBrand(serial, brand.code)
            if (!branded.isSuccessful) return failure(branded)
        }
        // The stored appliance picks up its new name and brand.
        repository.syncAppliances(location)
        return ContentEvent()
    }

    private fun failure(response: Response<Void>): BaseEvent =
        ErrorEvent(IllegalStateException("HTTP " + response.code()), response.code())
}
