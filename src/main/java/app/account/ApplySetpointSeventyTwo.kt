/*
 * Sets the temperature to the fixed value 72, using only the appliance's serial.
 */
package app.account

import com.pelmevia.intellifire.android.data.Appliance

suspend fun ApplianceRepository.applySetpointSeventyTwo(appliance: Appliance) = apiClient.setTemperature(appliance.serial, 72)
