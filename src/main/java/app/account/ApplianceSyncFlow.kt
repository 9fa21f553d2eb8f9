/*
 * Keeps one stored appliance in step with the server by polling until the coroutine scope is
 * cancelled. Each round reads the appliance from the repository and polls for it, conditionally on
 * the stored ETag when one is present. The result or failure is wrapped as an event, and a changed
 * 200 body is merged into the database. Every event is passed to the collector. A Wi-Fi network is
 * requested at start and again whenever the polled IP address differs.
 */
package app.account

import app.appliances.BaseEvent
import app.appliances.ContentEvent
import app.appliances.ErrorEvent
import app.appliances.ValueEvent
import com.pelmevia.intellifire.android.data.Appliance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import retrofit2.Response

/**
 * Uses polling to update local appliance data. If the IP address of the appliance changes, the device connection
 * is closed and a new network is requested.
 */
class ApplianceSyncFlow(private val repository: ApplianceRepository, private val collector: (BaseEvent) -> Unit) {

    suspend operator fun CoroutineScope.invoke(): Any {
        // With no stored appliance it returns a ContentEvent without polling; the Any return type
        // lets the same function also return Unit.
        val appliance1 = repository.findBySerial() ?: return ContentEvent()
        if(appliance1.isConfigured) repository.requestWifiNetwork()

        //Start with registration instead of poll
        collector.invoke(repository.refreshAppliance())
        val appliance2 = repository.findBySerial() ?: return ContentEvent()
        // A second network request is made only if the first left no network monitor and the
        // refreshed appliance is configured.
        if(repository.networkMonitor == null) if(appliance2.isConfigured) repository.requestWifiNetwork()

        while(isActive) {
            val appliance = repository.findBySerial() ?: return Unit
            val syncEvent: BaseEvent = try {
                val etag = appliance.etag
                //With a known ETag only a changed appliance is requested
                val response = when {
                    etag != null -> repository.pollingClient.pollApplianceIfChanged(appliance.serial, etag)
                    else         -> repository.pollingClient.pollAppliance(appliance.serial)
                }
                ValueEvent(response)
            } catch (e: Exception) {
                ErrorEvent(e)
            }
            // After cancellation, continue re-checks isActive and leaves the loop, so a late
            // result is neither stored nor sent to the collector.
            if(!isActive) continue
            if(syncEvent is ValueEvent<*>) {
                val response = syncEvent.value as Response<*>
                // Only a 200 reply carries a body to merge; any other code skips the merge, but
                // the event is still emitted below.
                if(response.code() == 200) {
                    val etag = response.headers()["Etag"]
                    val remote = (response.body() as Appliance).copy(etag = etag)
                    val local = repository.findBySerial() ?: return Unit
                    if(local.differsFrom(remote)) {
                        val isIpChanged = remote.ipv4Address != local.ipv4Address
                        // The old monitor is closed before the merged record is written, and a new
                        // network is requested only after the write.
                        if(isIpChanged) repository.networkMonitor?.close()
                        repository.appliancesDao.updateAppliance(local.mergeWith(remote))
                        if(isIpChanged) repository.requestWifiNetwork()
                    }
                }
            }
            collector.invoke(syncEvent)
        }
        return Unit
    }

}
