package app.scopes;

import app.resolution.Resolution;

/**
 * No Kotlin class was found; the class may still be loaded as a Java class.
 */
public final class Unknown extends Resolution {
    public static final Unknown INSTANCE = new Unknown();

    private Unknown() {
    }
}
