/*
 * Keeps the stored appliance current by re-running the repository's registration refresh every 8
 * seconds, whose ValueEvent carries the updated Appliance. Changed data is merged into the
 * database, the network monitor is replaced when the IP differs, and every event goes to the
 * collector until the scope is cancelled.
 */
package app.account

import app.appliances.BaseEvent
import app.appliances.ContentEvent
import app.appliances.ErrorEvent
import app.appliances.ValueEvent
import com.pelmevia.intellifire.android.data.Appliance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Uses repeated registration to update local appliance data. If the IP address of the appliance changes, the device
 * connection is closed and a new network is requested.
 */
class ApplianceUpdateFlow(private val repository: ApplianceRepository, private val collector: (BaseEvent) -> Unit) {

    suspend operator fun CoroutineScope.invoke(): Any {
        // Unlike the later exits, a missing appliance at this point yields an ErrorEvent.
        val appliance1 = repository.findBySerial() ?: return ErrorEvent(Throwable("Appliance is not added"))
        if(appliance1.isConfigured) repository.requestWifiNetwork()

        collector.invoke(repository.refreshAppliance())
        val appliance2 = repository.findBySerial() ?: return ContentEvent()
        if(repository.networkMonitor == null) if(appliance2.isConfigured) repository.requestWifiNetwork()

        while(isActive) {
            val registerEvent: BaseEvent = try {
                // The delay sits inside try, so a cancellation during it becomes an ErrorEvent;
                // the isActive check below then ends the loop before that event is emitted.
                delay(8000L)
                repository.refreshAppliance()
            } catch (e: Exception) {
                ErrorEvent(e)
            }
            if(!isActive) continue
            if(registerEvent is ValueEvent<*>) {
                // The cast expects refreshAppliance's ValueEvent to hold an Appliance; any other
                // value would throw ClassCastException out of the loop.
                val update = registerEvent.value as Appliance
                val local = repository.findBySerial() ?: return Unit
                if(local.differsFrom(update)) {
                    val isIpChanged = update.ipv4Address != local.ipv4Address
                    if(isIpChanged) repository.networkMonitor?.close()
                    repository.appliancesDao.updateAppliance(local.mergeWith(update))
                    if(isIpChanged) repository.requestWifiNetwork()
                }
            }
            collector.invoke(registerEvent)
        }
        return Unit
    }

}
