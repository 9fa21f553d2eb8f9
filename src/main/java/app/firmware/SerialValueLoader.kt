package app.firmware

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SerialValueLoader(private val repository: RepositoryViewModel, private val serial: String, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // If fetch throws, the previous value is never replaced.
        repository.state.value = repository.repository.restoreSession(serial)
    }
}
