/*
 * Posts the flame height as a decimal string under "flame_height"; networkMonitor must be set.
 */
package app.account

suspend fun ApplianceRepository.sendFlameHeight(flameHeight: Int) = networkMonitor!!.postCommand("flame_height",
        flameHeight.toString())
