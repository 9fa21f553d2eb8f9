/*
 * Pushes the appliance's current name to the API client, keyed by its serial.
 */
package app.account

import com.pelmevia.intellifire.android.data.Appliance

suspend fun ApplianceRepository.applyApplianceName(appliance: Appliance) = apiClient.setApplianceName(appliance.serial, appliance.name)
