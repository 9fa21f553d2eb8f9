/*
 * When invoked, sends the appliance's current power value for its serial through the repository's
 * apiClient.setPower.
 */
package app.account

import com.pelmevia.intellifire.android.data.Appliance

class ApplianceUpdateRequest(private val owner: ApplianceRepository, private val appliance: Appliance) {
    suspend operator fun invoke() =
        owner.apiClient.setPower(
            appliance.serial, appliance.power
        )
}
