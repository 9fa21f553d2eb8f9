/*
 * Sends the appliance's stored flame height to the API client, keyed by its serial.
 */
package app.account

import com.pelmevia.intellifire.android.data.Appliance

suspend fun ApplianceRepository.applyFlameHeight(appliance: Appliance) = apiClient.setFlameHeight(appliance.serial, appliance.flameHeight)
