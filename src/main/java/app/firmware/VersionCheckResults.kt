package app.firmware

// Outcomes of UpdateFirmwareFragment.checkLocalVersion (see FirmwareVersionCheck)

/** The check failed; message says why. */
class ErrorResult(val message: CharSequence?)

/** The appliance firmware is older than the release: go on with the update. */
class UpdateAvailableResult

/** Nothing to update. */
class NoUpdateResult
