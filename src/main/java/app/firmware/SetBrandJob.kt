package app.firmware

import app.ui.Brand

class SetBrandJob(
    private val viewModel: ApplianceViewModel,
    private val brand: Brand
) : AsyncJob {

    override suspend fun execute() {
        // The applyDeviceSettings result replaces settingsLiveData. This needs the main thread.
        viewModel.settingsLiveData.value =
            viewModel.repository.applyDeviceSettings(
                brand
            )
    }
}
