package app.appliances;

import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelmevia.intellifire.android.data.IntelliFireDatabase;
import com.pelmevia.intellifire.android.data.Location;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

// Room DAO for the locations table
public final class LocationDao extends LocationDaoBase {
    public final IntelliFireDatabase database;
    public final EntityInsertAdapter locationInsertAdapter;
    public final LocationDeleteUpdateAdapter locationDeleteAdapter;
    public final LocationDeleteUpdateAdapter locationUpdateAdapter;
    public final SharedSQLiteStatement deleteByIdStatement;

    public LocationDao(IntelliFireDatabase database) {
        this.database = database;
        this.locationInsertAdapter = new EntityInsertAdapter(this, database, 2);
        this.locationDeleteAdapter = new LocationDeleteUpdateAdapter(database, 0);
        this.locationUpdateAdapter = new LocationDeleteUpdateAdapter(database, 1);
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM locations WHERE id = ?";
            }
        };
    }

    // Runs body in a transaction off the main thread.
    private Object write(Runnable body, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, () -> {
            this.database.beginTransaction();
            try {
                body.run();
                this.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.database.endTransaction();
            }
        }, continuation);
    }

    public final Object insert(Location location, Continuation continuation) {
        return write(() -> this.locationInsertAdapter.insert(location), continuation);
    }

    public final Object update(Location location, Continuation continuation) {
        return write(() -> this.locationUpdateAdapter.handle(location), continuation);
    }

    public final Object updateLocation(Location location, Continuation continuation) {
        return update(location, continuation);
    }

    public final Object delete(Location location, Continuation continuation) {
        return write(() -> this.locationDeleteAdapter.handle(location), continuation);
    }

    public final Object deleteById(String id, Continuation continuation) {
        return write(() -> {
            SupportSQLiteStatement statement = this.deleteByIdStatement.acquire();
            statement.bindString(1, id);
            try {
                statement.executeUpdateDelete();
            } finally {
                this.deleteByIdStatement.release(statement);
            }
        }, continuation);
    }

    public final Object getLocations(Continuation continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM locations", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new LocationQuery(this, statement, 0), continuation);
    }

    public final LiveData<List<Location>> getLocationsFlow() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM locations", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"locations"}, false, new LocationQuery(this, statement, 3));
    }

    public final LiveData<Location> getLocationFlow(String id) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM locations WHERE id = ?", 1);
        statement.bindString(1, id);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"locations"}, false, new LocationQuery(this, statement, 1));
    }
}
