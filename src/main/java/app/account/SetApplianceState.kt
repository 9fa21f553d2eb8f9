/*
 * Sends the appliance's current temperature set point, keyed by its serial, through the
 * repository's API client and returns the Retrofit response as it is.
 */
package app.account

import app.appliances.BaseEvent
import retrofit2.Response
import com.pelmevia.intellifire.android.data.Appliance

class SetApplianceState (
        private val repository: ApplianceRepository,
        private val appliance:Appliance,

)
{
    suspend operator fun invoke(): Response<Void>
    {
        return repository.apiClient.setTemperature(appliance.serial, appliance.temperatureSetPoint)
    }

}
