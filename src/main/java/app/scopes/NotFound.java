package app.scopes;

import app.resolution.Resolution;

/**
 * The class was found but is no Kotlin class of its own, so there is nothing to resolve.
 */
public final class NotFound extends Resolution {
    public static final NotFound INSTANCE = new NotFound();

    private NotFound() {
    }
}
