package store;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import transport.TransportEntry;

/**
 * Reads the rows of a cursor into a value.
 */
public interface RowReader {
    /**
     * Rows of (_id, backend_name, priority, extras) become a list of TransportEntry.
     */
    RowReader TRANSPORT_CONTEXTS = cursor -> {
        List<TransportEntry> entries = new ArrayList<>();
        while (cursor.moveToNext()) {
            entries.add(new TransportEntry(cursor.getString(1), cursor.getInt(2), cursor.isNull(3) ? null : cursor.getBlob(3)));
        }
        return entries;
    };

    Object read(Cursor cursor);
}
