/*
 * Sets the temperature to 0 through the API client, using only the appliance's serial.
 */
package app.account

import com.pelmevia.intellifire.android.data.Appliance

suspend fun ApplianceRepository.setSetpointZero(appliance: Appliance) = apiClient.setTemperature(appliance.serial, 0)
