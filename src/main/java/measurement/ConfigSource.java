package measurement;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Content provider rows of (key, value) that hold the measurement configuration.
 */
public final class ConfigSource {
    public static final String[] PROJECTION = {"key", "value"};
    public final ContentResolver resolver;
    public final Uri uri;

    public ConfigSource(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }
}
