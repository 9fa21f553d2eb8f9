/*
 * Reads and writes the location_users table for coroutine callers; each public method takes a
 * Continuation and returns what CoroutinesRoom.execute returns. Reads acquire a pooled
 * one-argument query and hand it to a LocationUserQuery of kind 1, which releases it after one
 * run. Writes wrap an adapter call in write.
 */
package app.appliances;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.pelmevia.intellifire.android.data.IntelliFireDatabase;

public final class LocationUserDao extends LocationUserDaoBase {
    public final RoomDatabase database;
    public final EntityInsertAdapter locationUserInsertAdapter;
    public final ApplianceWriteAdapter locationUserWriteAdapter;

    public LocationUserDao(IntelliFireDatabase database) {
        this.database = database;
        this.locationUserInsertAdapter = new EntityInsertAdapter(this, database, 1);
        this.locationUserWriteAdapter = new ApplianceWriteAdapter(this, database, 2);
    }

    /**
     * A null locationId binds NULL, and since location_id = NULL is never true in SQL, the result
     * is then an empty list.
     */
    public final Object getLocationUsers(String locationId, kotlin.coroutines.Continuation continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM location_users WHERE location_id = ?", 1);
        if (locationId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, locationId);
        }
        // false runs the read outside a transaction.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new LocationUserQuery(this, statement, 1), continuation);
    }

    // Runs body in a transaction off the main thread, so observers of the table are told.
    private Object write(Runnable body, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, () -> {
            // setTransactionSuccessful is reached only when body returns normally. endTransaction
            // in the finally then commits; otherwise it rolls the write back.
            this.database.beginTransaction();
            try {
                body.run();
                this.database.setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                this.database.endTransaction();
            }
        }, continuation);
    }

    public final Object addLocationUser(LocationUser user, kotlin.coroutines.Continuation continuation) {
        return write(() -> this.locationUserInsertAdapter.insert(user), continuation);
    }

    public final Object deleteLocationUser(LocationUser user, kotlin.coroutines.Continuation continuation) {
        return write(() -> this.locationUserWriteAdapter.handle(user), continuation);
    }
}
