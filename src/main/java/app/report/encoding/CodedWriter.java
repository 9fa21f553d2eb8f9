package app.report.encoding;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes protobuf wire format: a tag is (field << 3 | wire type), integers are varints and a byte
 * string is its varint length followed by the bytes. The compute methods give the sizes the write
 * methods produce.
 */
public final class CodedWriter {
    private final OutputStream out;

    public CodedWriter(OutputStream out) {
        this.out = out;
    }

    public void writeTag(int field, int wireType) throws IOException {
        writeRawVarint32((field << 3) | wireType);
    }

    public void writeRawVarint32(int value) throws IOException {
        writeRawVarint64(value & 0xFFFFFFFFL);
    }

    private void writeRawVarint64(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    public void writeUInt64(int field, long value) throws IOException {
        writeTag(field, 0);
        writeRawVarint64(value);
    }

    public void writeEnum(int field, int value) throws IOException {
        writeTag(field, 0);
        // Negative values take ten bytes, as in protobuf.
        writeRawVarint64(value);
    }

    public void writeBytes(int field, ByteString value) throws IOException {
        writeTag(field, 2);
        writeRawVarint32(value.size());
        out.write(value.bytes);
    }

    public static int computeTagSize(int field) {
        return computeRawVarint32Size(field << 3);
    }

    public static int computeRawVarint32Size(int value) {
        return computeRawVarint64Size(value & 0xFFFFFFFFL);
    }

    private static int computeRawVarint64Size(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }

    public static int computeUInt64Size(int field, long value) {
        return computeTagSize(field) + computeRawVarint64Size(value);
    }

    public static int computeEnumSize(int field, int value) {
        return computeTagSize(field) + computeRawVarint64Size(value);
    }

    public static int computeBytesSize(int field, ByteString value) {
        return computeTagSize(field) + computeRawVarint32Size(value.size()) + value.size();
    }
}
