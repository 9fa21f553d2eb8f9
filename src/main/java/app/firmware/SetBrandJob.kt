package app.firmware

import app.ui.Brand

class SetBrandJob(
    private val viewModel: ApplianceViewModel,
    private val brand: Brand
) : AsyncJob {

    override suspend fun execute() {
        // The applyDeviceSettings result replaces brandResult. This needs the main thread.
        viewModel.brandResult.value =
            viewModel.repository.applyDeviceSettings(
                brand
            )
    }
}
