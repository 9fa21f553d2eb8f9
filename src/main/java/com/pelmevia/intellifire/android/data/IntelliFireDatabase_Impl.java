/*
 * Room's concrete database for schema version 1. createOpenHelper builds a RoomOpenHelper whose
 * delegate does the following: it creates the three tables plus room_master_table on first open,
 * drops them on destructive migration, and passes create and open events to any registered
 * RoomDatabase callbacks. createInvalidationTracker names the same three tables so that change
 * notifications cover them. clearAllTables empties the tables in one transaction. Each DAO getter
 * creates its DAO lazily once and then returns that same instance.
 */
package com.pelmevia.intellifire.android.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.appliances.ApplianceDao;
import app.appliances.LocationDao;
import app.appliances.LocationUserDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What Room.databaseBuilder instantiates for IntelliFireDatabase: schema version 1 with the tables
 * appliances, locations and location_users, and one DAO of each kind per database.
 */
public final class IntelliFireDatabase_Impl extends IntelliFireDatabase {
    /**
     * These fields are volatile so that a DAO assigned inside a synchronized block is visible to
     * threads reading it on the getters' unlocked fast path.
     */
    private volatile ApplianceDao _applianceDao;
    private volatile LocationDao _locationDao;
    private volatile LocationUserDao _locationUserDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(1) carries the schema version. The two strings after the delegate are the
        // identity hash and legacy hash that RoomOpenHelper checks against the hash stored in
        // room_master_table on open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Every column except etag is NOT NULL, and serial is the primary key, so a second
                // row with the same serial conflicts unless the insert resolves it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `appliances` (`serial` TEXT NOT NULL, `location_id` TEXT NOT NULL, `name` TEXT NOT NULL, `api_key` TEXT NOT NULL, `brand` TEXT NOT NULL, `has_thermostat` INTEGER NOT NULL, `thermostat_on` INTEGER NOT NULL, `temperature_ambient` INTEGER NOT NULL, `temperature_set_point` INTEGER NOT NULL, `battery` INTEGER NOT NULL, `pilot` INTEGER NOT NULL, `light` INTEGER NOT NULL, `flame_height` INTEGER NOT NULL, `fan_speed` INTEGER NOT NULL, `is_hot` INTEGER NOT NULL, `power` INTEGER NOT NULL, `schedule_enabled` INTEGER NOT NULL, `time_remaining` INTEGER NOT NULL, `pre_purge` INTEGER NOT NULL, `remote_downtime` INTEGER NOT NULL, `remote_uptime` INTEGER NOT NULL, `remote_connection_quality` INTEGER NOT NULL, `ecm_latency` INTEGER NOT NULL, `has_light` INTEGER NOT NULL, `has_ember_lights` INTEGER NOT NULL, `ember_lights` INTEGER NOT NULL, `has_secondary_burner` INTEGER NOT NULL, `secondary_burner` INTEGER NOT NULL, `has_power_vent` INTEGER NOT NULL, `has_fan` INTEGER NOT NULL, `ipv4_address` TEXT NOT NULL, `firmware_version` TEXT NOT NULL, `firmware_version_string` TEXT NOT NULL, `errors` TEXT NOT NULL, `etag` TEXT, `updatedOn` INTEGER NOT NULL, PRIMARY KEY(`serial`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `postal_code` TEXT NOT NULL, `wifi_ssid` TEXT NOT NULL, `wifi_password` TEXT, `temperature` REAL NOT NULL, `temperatureUpdatedOn` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The composite key lets one email belong to many locations and one location have
                // many emails, but a given email and location_id pair can be stored only once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `location_users` (`email` TEXT NOT NULL, `location_id` TEXT NOT NULL, PRIMARY KEY(`email`, `location_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with id 42, so running the creation step
                // again overwrites the stored hash instead of adding a row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a1f3c0de5e7b2d4469b8e0c1f2a3b4c5')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // room_master_table is left in place; only the three data tables are dropped
                // before callbacks hear of the destructive migration.
                db.execSQL("DROP TABLE IF EXISTS `appliances`");
                db.execSQL("DROP TABLE IF EXISTS `locations`");
                db.execSQL("DROP TABLE IF EXISTS `location_users`");
                // mCallbacks is null when no callbacks were registered, which is why it is checked
                // here and in onCreate and onOpen.
                if (mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored before the invalidation tracker is initialised on it
                // and before user callbacks run, so both work against the open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes the triggers Room uses to keep FTS tables in sync before a migration;
                // createAllTables declares no FTS tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a1f3c0de5e7b2d4469b8e0c1f2a3b4c5", "5c4b3a2f1c0e8b9644d2b7e5ed0c3f1a");
        // A null config.name gives an in-memory database. The callback drives table creation and
        // migration when the helper first opens the database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views. The three
        // names listed are the tables whose changes notify observers.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "appliances", "locations", "location_users");
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread unless main-thread queries were allowed, since the deletes and
        // VACUUM run synchronously.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes commit together or not at all. No foreign keys link the tables, so
            // the order of the deletes does not matter.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `appliances`");
            _db.execSQL("DELETE FROM `locations`");
            _db.execSQL("DELETE FROM `location_users`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes the deletions into the main
            // file. VACUUM then reclaims the freed space; SQLite refuses VACUUM inside a
            // transaction, so it is skipped while an outer transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to an empty list because none of them needs a type converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ApplianceDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(LocationDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(LocationUserDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public ApplianceDao fireplaceDao() {
        // Fast path without locking. The synchronized block checks again, so two threads racing
        // here still end up sharing one ApplianceDao.
        if (_applianceDao != null) {
            return _applianceDao;
        }
        synchronized (this) {
            if (_applianceDao == null) {
                _applianceDao = new ApplianceDao(this);
            }
            return _applianceDao;
        }
    }

    @Override
    public LocationUserDao locationDao() {
        // Uses the same double-checked creation as fireplaceDao, but this getter returns the
        // LocationUserDao.
        if (_locationUserDao != null) {
            return _locationUserDao;
        }
        synchronized (this) {
            if (_locationUserDao == null) {
                _locationUserDao = new LocationUserDao(this);
            }
            return _locationUserDao;
        }
    }

    @Override
    public LocationDao weatherDao() {
        if (_locationDao != null) {
            return _locationDao;
        }
        synchronized (this) {
            if (_locationDao == null) {
                _locationDao = new LocationDao(this);
            }
            return _locationDao;
        }
    }
}
