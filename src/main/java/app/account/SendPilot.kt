/*
 * Encodes the pilot flag as "1" for true and "0" for false, then posts it under "pilot".
 */
package app.account

suspend fun ApplianceRepository.sendPilot(pilotOn: Boolean) = networkMonitor!!.postCommand("pilot", (if (pilotOn) 1 else 0).toString())
