/*
 * Holds a string's UTF-8 bytes for CodedWriter, which reads bytes directly; size counts bytes, so
 * "é" gives 2.
 */
package app.report.encoding;

import java.nio.charset.StandardCharsets;

/**
 * Immutable bytes of a string field.
 */
public final class ByteString {
    final byte[] bytes;

    private ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteString copyFromUtf8(String text) {
        return new ByteString(text.getBytes(StandardCharsets.UTF_8));
    }

    public int size() {
        return bytes.length;
    }
}
