/*
 * Computes and writes crash reports in protocol-buffer style wire format through CodedWriter. Each
 * write method emits a field tag, a varint length and then its fields. Its paired size method must
 * count exactly the bytes those fields take, because the length prefix comes from it. Frames nest
 * inside threads and throwables, and a throwable nests its cause up to a fixed depth. Size methods
 * return only the payload, so each caller adds the nested tag and length prefix itself.
 * sizeOfReport, sizeOfSession and sizeOfDevice total the outer messages, including fixed
 * placeholder fields.
 */
package app.report.encoding;

import android.app.ActivityManager;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Map;

public abstract class CrashReportEncoder {
    public static final ByteString unityName = ByteString.copyFromUtf8("Unity");
    /**
     * Placeholder string counted twice in the binary-image section of sizeOfReport.
     */
    public static final ByteString zeroValue = ByteString.copyFromUtf8("0");

    public static void writeFrame(CodedWriter writer, int id, StackTraceElement frame, boolean save) throws IOException {
        // wire type 2: length-delimited
        writer.writeTag(id, 2);
        // The prefix is the payload size from sizeOfFrame, so any field added below must be
        // counted there under the same condition, or readers will misparse every following field.
        writer.writeRawVarint32(sizeOfFrame(frame, save));
        // Field 1 carries the line number, clamped at 0, only for native frames; other frames
        // write 0 here.
        writer.writeUInt64(1, frame.isNativeMethod() ? Math.max(frame.getLineNumber(), 0) : 0);
        writer.writeBytes(2, ByteString.copyFromUtf8(frame.getClassName() + '.' + frame.getMethodName()));
        if (frame.getFileName() != null)
            writer.writeBytes(3, ByteString.copyFromUtf8(frame.getFileName()));
        // Only non-native frames with a positive line number get field 4; zero or negative means
        // the line is unknown and the field is left out.
        if(!frame.isNativeMethod() && frame.getLineNumber() > 0)
            writer.writeUInt64(4, frame.getLineNumber());
        writer.writeEnum(5, save ? 4 : 0);
    }

    public static int sizeOfFrame(StackTraceElement frame, boolean save) {
        // Mirrors writeFrame field by field with the same conditions; it excludes the frame's own
        // tag and length prefix, which callers add.
        int size = CodedWriter.computeUInt64Size(1, frame.isNativeMethod() ? Math.max(frame.getLineNumber(), 0) : 0);
        size += CodedWriter.computeBytesSize(2, ByteString.copyFromUtf8(frame.getClassName() + '.' + frame.getMethodName()));
        if (frame.getFileName() != null)
            size += CodedWriter.computeBytesSize(3, ByteString.copyFromUtf8(frame.getFileName()));
        if(!frame.isNativeMethod() && frame.getLineNumber() > 0)
            size += CodedWriter.computeUInt64Size(4, frame.getLineNumber());
        size += CodedWriter.computeEnumSize(5, save ? 2 : 0);
        return size;
    }

    /**
     * Writes one thread as field 1 of the enclosing message: the name, the importance as field 2,
     * then each frame as field 3.
     */
    public static void writeThread(CodedWriter writer, Thread thread, StackTraceElement[] trace, int importance, boolean save) throws IOException {
        writer.writeTag(1, 2);
        writer.writeRawVarint32(sizeOfThread(thread, trace, importance, save));
        writer.writeBytes(1, ByteString.copyFromUtf8(thread.getName()));
        writer.writeEnum(2, importance);
        for (final StackTraceElement element : trace) {
            writeFrame(writer, 3, element, save);
        }
    }

    public static int sizeOfThread(Thread thread, StackTraceElement[] trace, int importance, boolean save) {
        int size = CodedWriter.computeBytesSize(1, ByteString.copyFromUtf8(thread.getName()));
        size += CodedWriter.computeEnumSize(2, importance);
        for (final StackTraceElement element : trace) {
            int frameSize = sizeOfFrame(element, save);
            // Each nested frame costs its tag, its varint length and its payload: a 200-byte frame
            // adds 1 + 2 + 200 = 203 bytes, since lengths from 128 to 16383 take two varint bytes.
            size += CodedWriter.computeTagSize(3) + CodedWriter.computeRawVarint32Size(frameSize) + frameSize;
        }
        return size;
    }

    /**
     * id is the field number this throwable is written under (6 for causes), and depth must be the
     * same value given to sizeOfThrowable so the prefix matches the bytes written.
     */
    public static void writeThrowable(CodedWriter writer, ThrowableParts exception, int depth, int id) throws IOException {
        writer.writeTag(id, 2);
        writer.writeRawVarint32(sizeOfThrowable(exception, depth));
        // className, localizedMessage and stacktrace are held as Object and must hold a String, a
        // String and a StackTraceElement array.
        writer.writeBytes(1, ByteString.copyFromUtf8((String) exception.className));
        if (exception.localizedMessage != null)
            writer.writeBytes(3, ByteString.copyFromUtf8((String) exception.localizedMessage));
        for (final StackTraceElement element : (StackTraceElement[]) exception.stacktrace) {
            writeFrame(writer, 4, element, true);
        }
        if (exception.cause != null) {
            // nested causes are written up to depth 8, beyond that only their count
            if(depth < 8) {
                writeThrowable(writer, (ThrowableParts) exception.cause, depth + 1, 6);
            } else {
                // Example: a throwable at depth 8 with three more causes below it writes field 7 =
                // 3 instead of nesting them; starting from depth 1, as sizeOfReport does, eight
                // throwables are nested in full.
                int count = 0;
                for (ThrowableParts current = (ThrowableParts) exception.cause; current != null; current = (ThrowableParts) current.cause)
                    count++;
                writer.writeEnum(7, count);
            }
        }
    }

    public static int sizeOfThrowable(ThrowableParts exception, int depth) {
        int size = CodedWriter.computeBytesSize(1, ByteString.copyFromUtf8((String) exception.className));
        if (exception.localizedMessage != null) {
            size += CodedWriter.computeBytesSize(3, ByteString.copyFromUtf8((String) exception.localizedMessage));
        }
        for (final StackTraceElement element : (StackTraceElement[]) exception.stacktrace) {
            int frameSize = sizeOfFrame(element, true);
            size += CodedWriter.computeTagSize(4) + CodedWriter.computeRawVarint32Size(frameSize) + frameSize;
        }
        if (exception.cause != null) {
            if(depth < 8) {
                int throwableSize = sizeOfThrowable((ThrowableParts) exception.cause, depth + 1);
                size += CodedWriter.computeTagSize(6) + CodedWriter.computeRawVarint32Size(throwableSize) + throwableSize;
            } else {
                int count = 0;
                for (ThrowableParts current = (ThrowableParts) exception.cause; current != null; current = (ThrowableParts) current.cause)
                    count++;
                size += CodedWriter.computeEnumSize(7, count);
            }
        }
        return size;
    }

    /**
     * Payload size of a report: the crashing thread with importance 4 and save set, every other
     * thread with importance 0, the throwable from depth 1, a binary-image section and a signal
     * section. queue.get(i) must be the trace of threads[i], so queue needs at least
     * threads.length entries.
     */
    public static int sizeOfReport(ThrowableParts throwable, Thread thread, StackTraceElement[] trace, Thread[] threads, LinkedList<StackTraceElement[]> queue, ByteString from, ByteString buildId) {
        // This tag belongs to the crashing thread's field 1; the loop adds a tag for each other
        // thread.
        int size = CodedWriter.computeTagSize(1);
        int threadSize = sizeOfThread(thread, trace, 4, true);
        size += CodedWriter.computeRawVarint32Size(threadSize) + threadSize;
        int len = threads.length;
        for (int i = 0; i < len; i++) {
            int threadSize2 = sizeOfThread(threads[i], queue.get(i), 0, false);
            size += CodedWriter.computeTagSize(1) + CodedWriter.computeRawVarint32Size(threadSize2) + threadSize2;
        }
        int throwableSize = sizeOfThrowable(throwable, 1);
        size += CodedWriter.computeTagSize(2) + CodedWriter.computeRawVarint32Size(throwableSize) + throwableSize;
        // The binary-image section holds only placeholders: two "0" strings at 3 bytes each plus a
        // zero uint64 at 2 bytes gives 8, and 10 with its tag and length.
        int binarySize = CodedWriter.computeBytesSize(1, zeroValue);
        binarySize += CodedWriter.computeBytesSize(2, zeroValue);
        binarySize += CodedWriter.computeUInt64Size(3, 0);
        size += CodedWriter.computeTagSize(3) + CodedWriter.computeRawVarint32Size(binarySize) + binarySize;
        // The signal section has two zero uint64 fields (4 bytes), the from bytes and, only when
        // buildId is present, field 4.
        int signalSize = CodedWriter.computeUInt64Size(1, 0);
        signalSize += CodedWriter.computeUInt64Size(2, 0);
        signalSize += CodedWriter.computeBytesSize(3, from);
        if (buildId != null)
            signalSize += CodedWriter.computeBytesSize(4, buildId);
        size += CodedWriter.computeTagSize(3) + CodedWriter.computeRawVarint32Size(signalSize) + signalSize;
        return size;
    }

    /**
     * Payload of a session: the report as field 1, one field 2 per extraData entry, field 3 when
     * processInfo is present, and importance as field 4.
     */
    public static int sizeOfSession(ThrowableParts throwable, Thread thread, StackTraceElement[] trace, Thread[] threads, LinkedList<StackTraceElement[]> queue, ByteString from, ByteString buildId,
                                     Map<String, String> extraData, ActivityManager.RunningAppProcessInfo processInfo, int importance) {
        int size = CodedWriter.computeTagSize(1);
        int reportSize = sizeOfReport(throwable, thread, trace, threads, queue, from, buildId);
        size += CodedWriter.computeRawVarint32Size(reportSize) + reportSize;
        if (extraData != null) {
            for (final Map.Entry<String, String> entry : extraData.entrySet()) {
                int dataSize = CodedWriter.computeBytesSize(1, ByteString.copyFromUtf8(entry.getKey()));
                // A null value is counted as an empty string: key "a" with a null value gives 3 +
                // 2 = 5 bytes, 7 with the entry's tag and length.
                dataSize += entry.getValue() != null ? CodedWriter.computeBytesSize(2, ByteString.copyFromUtf8(entry.getValue())) : CodedWriter.computeBytesSize(2, ByteString.copyFromUtf8(""));
                size += CodedWriter.computeTagSize(2) + CodedWriter.computeRawVarint32Size(dataSize) + dataSize;
            }
        }
        if (processInfo != null) {
            // Process info counts as a tag plus one byte, whatever its content.
            size += CodedWriter.computeTagSize(3) + 1;
        }
        size += CodedWriter.computeEnumSize(4, importance);
        return size;
    }

    /**
     * Flat device message with no nested parts; callers add its tag and length prefix.
     */
    public static int sizeOfDevice(Float batteryVal, int orientation, boolean charging, int state, long usedRAM, long availableStorage) {
        int size = 0;
        if (batteryVal != null) {
            // Battery level is counted as a fixed 4-byte float, and only when present.
            size += CodedWriter.computeTagSize(1) + 4;
        }
        // zigzag-encoded signed value
        size += CodedWriter.computeTagSize(2) + CodedWriter.computeRawVarint32Size((orientation >> 31) ^ (orientation << 1));
        // Charging is counted as a one-byte boolean whatever its value.
        size += CodedWriter.computeTagSize(3) + 1;
        size += CodedWriter.computeEnumSize(4, state);
        size += CodedWriter.computeUInt64Size(5, usedRAM);
        size += CodedWriter.computeUInt64Size(6, availableStorage);
        return size;
    }
}
