package app.report.encoding;

/**
 * The parts of a throwable a crash report keeps, under the name the encoder gives them: class
 * name, message, stack trace and the same for its cause.
 */
public final class LocationNameBinding {
    public final String className;
    public final String localizedMessage;
    public final StackTraceElement[] stacktrace;
    public final LocationNameBinding cause;

    public LocationNameBinding(Throwable throwable) {
        this.className = throwable.getClass().getName();
        this.localizedMessage = throwable.getLocalizedMessage();
        this.stacktrace = throwable.getStackTrace();
        Throwable cause = throwable.getCause();
        this.cause = cause != null ? new LocationNameBinding(cause) : null;
    }
}
