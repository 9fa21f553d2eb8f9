/*
 * Maps the rows of a prepared location_users query into LocationUser objects, packaged as a
 * Callable that LocationUserDao hands to CoroutinesRoom. Both kinds read the same two columns by
 * name, so the query may select them in any order. The kinds differ only in when the statement is
 * returned to Room's pool.
 */
package app.appliances;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

// Read queries for LocationUserDao; kind 0 releases the statement on finalize, other kinds right after the query
public final class LocationUserQuery implements Callable {
    public final int kind;
    public final LocationUserDao dao;
    public final RoomSQLiteQuery statement;

    public LocationUserQuery(LocationUserDao dao, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Returns one LocationUser per row in cursor order, or an empty list when no row matches. The
     * lookups throw if either column is missing, and the finally still closes the cursor.
     */
    public final ArrayList<LocationUser> queryLocationUsers() {
        switch (this.kind) {
            case 0: {
                // false skips copying the rows into a memory cursor, and null leaves the query
                // uncancellable.
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                    int locationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location_id");
                    ArrayList<LocationUser> users = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // NULL columns become null fields.
                        String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                        String locationId = cursor.isNull(locationIdIndex) ? null : cursor.getString(locationIdIndex);
                        users.add(new LocationUser(email, locationId));
                    }
                    return users;
                } finally {
                    cursor.close();
                }
            }
            default: {
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                    int locationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location_id");
                    ArrayList<LocationUser> users = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                        String locationId = cursor.isNull(locationIdIndex) ? null : cursor.getString(locationIdIndex);
                        users.add(new LocationUser(email, locationId));
                    }
                    return users;
                } finally {
                    cursor.close();
                    // Released only after the cursor is closed, and the statement cannot be run
                    // again, so LocationUserDao builds a fresh statement and instance for each
                    // read.
                    this.statement.release();
                }
            }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                return queryLocationUsers();
            default:
                return queryLocationUsers();
        }
    }

    @Override
    public final void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                this.statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
