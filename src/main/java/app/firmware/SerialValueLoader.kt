package app.firmware

class SerialValueLoader(private val repository: RepositoryViewModel, private val serial: String) {
    suspend fun load() {
        // If fetch throws, the previous value is never replaced.
        repository.liveData.value = repository.dataSource.fetch(serial)
    }
}
