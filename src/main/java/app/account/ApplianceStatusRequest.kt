/*
 * When invoked, sends the appliance's current light value for its serial through the repository's
 * apiClient.setLight.
 */
package app.account

import com.pelmevia.intellifire.android.data.Appliance

class ApplianceStatusRequest(private val owner: ApplianceRepository, private val appliance: Appliance) {
    suspend operator fun invoke() =
        owner.apiClient.setLight(
            appliance.serial, appliance.light
        )
}
