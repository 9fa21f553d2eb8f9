package app.appliances;

import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelmevia.intellifire.android.data.Appliance;
import com.pelmevia.intellifire.android.data.IntelliFireDatabase;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

// Room DAO for the appliances table
public final class ApplianceDao extends ApplianceDaoBase {
    public final IntelliFireDatabase __db;
    public final ErrorListConverter stringConverter = new ErrorListConverter();
    public final ErrorListConverter listConverter = new ErrorListConverter();
    public final EntityInsertAdapter applianceInsertAdapter;
    public final ApplianceWriteAdapter applianceDeleteAdapter;
    public final ApplianceWriteAdapter applianceUpdateAdapter;
    public final SharedSQLiteStatement deleteByLocationStatement;

    public ApplianceDao(IntelliFireDatabase database) {
        this.__db = database;
        this.applianceInsertAdapter = new EntityInsertAdapter(this, database, 0);
        this.applianceDeleteAdapter = new ApplianceWriteAdapter(this, database, 0);
        this.applianceUpdateAdapter = new ApplianceWriteAdapter(this, database, 1);
        this.deleteByLocationStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM appliances WHERE location_id = ?";
            }
        };
    }

    // Runs body in a transaction off the main thread.
    private Object write(Runnable body, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, () -> {
            this.__db.beginTransaction();
            try {
                body.run();
                this.__db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.__db.endTransaction();
            }
        }, continuation);
    }

    private static RoomSQLiteQuery query(String sql, String argument) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, argument == null ? 0 : 1);
        if (argument != null) {
            statement.bindString(1, argument);
        }
        return statement;
    }

    public final Object insert(Appliance appliance, Continuation continuation) {
        return write(() -> this.applianceInsertAdapter.insert(appliance), continuation);
    }

    public final Object updateAppliance(Appliance appliance, Continuation continuation) {
        return write(() -> this.applianceUpdateAdapter.handle(appliance), continuation);
    }

    public final Object update(Appliance appliance, Continuation continuation) {
        return updateAppliance(appliance, continuation);
    }

    public final Object delete(Appliance appliance, Continuation continuation) {
        return write(() -> this.applianceDeleteAdapter.handle(appliance), continuation);
    }

    public final Object deleteByLocation(String locationId, Continuation continuation) {
        return write(() -> {
            SupportSQLiteStatement statement = this.deleteByLocationStatement.acquire();
            statement.bindString(1, locationId);
            try {
                statement.executeUpdateDelete();
            } finally {
                this.deleteByLocationStatement.release(statement);
            }
        }, continuation);
    }

    public final Object findBySerial(String serial, Continuation continuation) {
        RoomSQLiteQuery statement = query("SELECT * FROM appliances WHERE serial = ?", serial);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new ApplianceLoader(this, statement, 4), continuation);
    }

    public final Object getAppliancesByLocation(String locationId, Continuation continuation) {
        RoomSQLiteQuery statement = query("SELECT * FROM appliances WHERE location_id = ?", locationId);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new ApplianceLoader(this, statement, 3), continuation);
    }

    public final LiveData<Appliance> observeBySerial(String serial) {
        RoomSQLiteQuery statement = query("SELECT * FROM appliances WHERE serial = ?", serial);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"appliances"}, false, new ApplianceLoader(this, statement, 2));
    }

    public final LiveData<List<Appliance>> getAppliancesFlow() {
        RoomSQLiteQuery statement = query("SELECT * FROM appliances", null);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"appliances"}, false, new ApplianceLoader(this, statement, 0));
    }
}
