/*
 * Runs a prepared Room query against the DAO's database and turns each cursor row into a Location,
 * packaged as a Callable. The kind picks the result shape in call and decides when the statement
 * goes back to Room's pool. Kind 0 releases it right after its one read; kinds 1 to 3 hold it
 * until the object is finalized, so those instances can be called again. Column positions are
 * looked up by name on every run, so the query may select its columns in any order.
 */
package app.appliances;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.pelmevia.intellifire.android.data.Location;

import java.util.ArrayList;
import java.util.concurrent.Callable;

// Read queries for LocationDao; kinds 0, 3 return lists, kinds 1, 2 a single location
public final class LocationQuery implements Callable {
    public final int kind;
    public final LocationDao dao;
    /**
     * The DAO binds its arguments before construction, and this class never rebinds them.
     */
    public final RoomSQLiteQuery statement;

    public LocationQuery(LocationDao dao, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Returns a Location built from the first row only, ignoring any further rows, or null when
     * the query yields none. The two branches are identical, and neither releases the statement;
     * finalize does that for kinds 1 and 2.
     */
    public final Location queryLocation() {
        switch (this.kind) {
            case 1: {
                Location location;
                // false asks DBUtil not to copy the rows into a memory cursor, and null means the
                // query cannot be cancelled.
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    // Each lookup throws if the result lacks that column, before any row is read,
                    // and the finally still closes the cursor.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int postalCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postal_code");
                    int ssidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wifi_ssid");
                    int passwordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wifi_password");
                    int temperatureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "temperature");
                    int updatedOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "temperatureUpdatedOn");
                    if (cursor.moveToFirst()) {
                        // NULL text columns become null fields rather than empty strings.
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String postalCode = cursor.isNull(postalCodeIndex) ? null : cursor.getString(postalCodeIndex);
                        String ssid = cursor.isNull(ssidIndex) ? null : cursor.getString(ssidIndex);
                        String password = cursor.isNull(passwordIndex) ? null : cursor.getString(passwordIndex);
                        // Temperature is read with getFloat although it is written as a double, so
                        // precision narrows: a stored 21.123456789 comes back as about 21.123457.
                        location = new Location(id, name, postalCode, ssid, password, cursor.getFloat(temperatureIndex), cursor.getLong(updatedOnIndex));
                    } else {
                        location = null;
                    }
                    return location;
                } finally {
                    cursor.close();
                }
            }
            default: {
                Location location;
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int postalCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postal_code");
                    int ssidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wifi_ssid");
                    int passwordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wifi_password");
                    int temperatureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "temperature");
                    int updatedOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "temperatureUpdatedOn");
                    if (cursor.moveToFirst()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String postalCode = cursor.isNull(postalCodeIndex) ? null : cursor.getString(postalCodeIndex);
                        String ssid = cursor.isNull(ssidIndex) ? null : cursor.getString(ssidIndex);
                        String password = cursor.isNull(passwordIndex) ? null : cursor.getString(passwordIndex);
                        location = new Location(id, name, postalCode, ssid, password, cursor.getFloat(temperatureIndex), cursor.getLong(updatedOnIndex));
                    } else {
                        location = null;
                    }
                    return location;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Returns every row in cursor order. An empty result gives an empty list, never null, and the
     * list is sized up front to the row count.
     */
    public final ArrayList<Location> queryLocations() {
        switch (this.kind) {
            case 0: {
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int postalCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postal_code");
                    int ssidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wifi_ssid");
                    int passwordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wifi_password");
                    int temperatureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "temperature");
                    int updatedOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "temperatureUpdatedOn");
                    ArrayList<Location> locations = new ArrayList<>(cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits each row once and
                    // stops at once on an empty result.
                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String postalCode = cursor.isNull(postalCodeIndex) ? null : cursor.getString(postalCodeIndex);
                        String ssid = cursor.isNull(ssidIndex) ? null : cursor.getString(ssidIndex);
                        String password = cursor.isNull(passwordIndex) ? null : cursor.getString(passwordIndex);
                        locations.add(new Location(id, name, postalCode, ssid, password, cursor.getFloat(temperatureIndex), cursor.getLong(updatedOnIndex)));
                    }
                    return locations;
                } finally {
                    cursor.close();
                    // Kind 0 hands the statement back here, after the cursor is closed, so that
                    // instance must run only once. Its finalize does not release the statement
                    // again.
                    this.statement.release();
                }
            }
            default: {
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int postalCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postal_code");
                    int ssidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wifi_ssid");
                    int passwordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wifi_password");
                    int temperatureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "temperature");
                    int updatedOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "temperatureUpdatedOn");
                    ArrayList<Location> locations = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String postalCode = cursor.isNull(postalCodeIndex) ? null : cursor.getString(postalCodeIndex);
                        String ssid = cursor.isNull(ssidIndex) ? null : cursor.getString(ssidIndex);
                        String password = cursor.isNull(passwordIndex) ? null : cursor.getString(passwordIndex);
                        locations.add(new Location(id, name, postalCode, ssid, password, cursor.getFloat(temperatureIndex), cursor.getLong(updatedOnIndex)));
                    }
                    return locations;
                } finally {
                    // No release here: the default branch serves kind 3, and finalize releases
                    // that statement.
                    cursor.close();
                }
            }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                return queryLocations();
            case 1:
                return queryLocation();
            case 2:
                return queryLocation();
            default:
                return queryLocations();
        }
    }

    @Override
    public final void finalize() throws Throwable {
        switch (this.kind) {
            case 1:
                this.statement.release();
                return;
            case 2:
                this.statement.release();
                return;
            case 3:
                this.statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
