package app.report.encoding;

/**
 * The parts of a throwable a crash report keeps: class name, message, stack trace and the same
 * for its cause.
 */
public final class ThrowableParts {
    public final String className;
    public final String localizedMessage;
    public final StackTraceElement[] stacktrace;
    public final ThrowableParts cause;

    public ThrowableParts(Throwable throwable) {
        this.className = throwable.getClass().getName();
        this.localizedMessage = throwable.getLocalizedMessage();
        this.stacktrace = throwable.getStackTrace();
        Throwable cause = throwable.getCause();
        this.cause = cause != null ? new ThrowableParts(cause) : null;
    }
}
