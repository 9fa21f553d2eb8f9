package app.appliances

import com.pelmevia.intellifire.android.data.Appliance

import java.io.IOException

import kotlinx.coroutines.CoroutineScope

/**
 * Polls the appliance once. I/O errors are ignored; a received state marks the connection as
 * having data.
 */
class PollCoroutine(private val connection: DeviceConnection) : suspend (CoroutineScope) -> Unit {
    /**
     * Makes one attempt; an IOException leaves isAvailable as it was.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val pollResponse: Appliance? = try {
            connection.api.getAppliance()
        } catch (e: IOException) {
            null
        }

        if (pollResponse != null) {
            // Only ever set to true here, never reset.
            connection.isAvailable = true
        }
    }
}
