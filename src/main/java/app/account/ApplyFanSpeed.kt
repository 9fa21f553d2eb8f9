/*
 * Sends the appliance's stored fan speed to the API client, keyed by its serial.
 */
package app.account

import com.pelmevia.intellifire.android.data.Appliance

suspend fun ApplianceRepository.applyFanSpeed(appliance: Appliance) = apiClient.setFanSpeed(appliance.serial, appliance.fanSpeed)
