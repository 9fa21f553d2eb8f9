/*
 * Sends the appliance's brand codename to the API client, keyed by its serial.
 */
package app.account

import com.pelmevia.intellifire.android.data.Appliance

suspend fun ApplianceRepository.applyBrand(appliance: Appliance) = apiClient.setBrand(appliance.serial, appliance.brandCodename)
