/*
 * Pushes the appliance's stored remaining time, keyed by its serial, through the repository's API
 * client and returns the unchecked Retrofit response.
 */
package app.account

import com.pelmevia.intellifire.android.data.Appliance
import retrofit2.Response

class ApplianceStatusFetch(private val repository: ApplianceRepository, private val appliance: Appliance) {

    suspend operator fun invoke(): Response<Void> = repository.run {
        apiClient.setTimeRemaining(
            serialNumber = appliance.serial,
            seconds = appliance.timeRemaining
        )
    }

}
