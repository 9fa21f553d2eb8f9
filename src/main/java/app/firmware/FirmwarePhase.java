package app.firmware;

/**
 * Steps of a firmware update as the update screen shows them; description is the word put into
 * "Please wait! Your appliance is ... update...".
 */
public enum FirmwarePhase {
    CheckingUpdate("checking for"),
    Downloading("downloading"),
    VerifyingAndExpanding("verifying and expanding"),
    Installing("installing"),
    Completed("completed");

    public final String description;

    FirmwarePhase(String description) {
        this.description = description;
    }
}
