/*
 * Sends the appliance's pilot value to the API client, keyed by its serial.
 */
package app.account

import com.pelmevia.intellifire.android.data.Appliance

suspend fun ApplianceRepository.applyPilot(appliance: Appliance) = apiClient.setPilot(appliance.serial, appliance.pilot)
