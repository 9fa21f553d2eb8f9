/*
 * Binds a Location into a Room delete or update statement for the locations table. The kind given
 * at construction chooses which SQL createQuery returns and how many placeholders bindLocation
 * fills. Deletion uses only the id. The update sets all seven columns and then repeats the id for
 * its WHERE clause; since both come from the same field, the row keeps its id.
 */
package app.appliances;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelmevia.intellifire.android.data.IntelliFireDatabase;
import com.pelmevia.intellifire.android.data.Location;

// kind 0 deletes a location by id, other kinds update it
public final class LocationDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Read by both createQuery and bindLocation, which must agree: 0 means one placeholder,
     * anything else eight.
     */
    public final int kind;

    public LocationDeleteUpdateAdapter(IntelliFireDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    public final void bindLocation(SupportSQLiteStatement statement, Location location) {
        switch (this.kind) {
            case 0:
                String id = location.id;
                if (id == null) {
                    statement.bindNull(1);
                    return;
                } else {
                    statement.bindString(1, id);
                    return;
                }
            default:
                String newId = location.id;
                if (newId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, newId);
                }
                String name = location.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                String postalCode = location.postalCode;
                if (postalCode == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, postalCode);
                }
                String ssid = location.wiFiSsid;
                if (ssid == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, ssid);
                }
                String password = location.wiFiPassword;
                if (password == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, password);
                }
                statement.bindDouble(6, location.temperature);
                statement.bindLong(7, location.temperatureUpdatedOn);
                // Position 8 is the WHERE id, taken from the same field as position 1, so the
                // update finds the row whose id the Location already holds. A null id binds NULL,
                // which matches no row.
                String whereId = location.id;
                if (whereId == null) {
                    statement.bindNull(8);
                    return;
                } else {
                    statement.bindString(8, whereId);
                    return;
                }
        }
    }

    @Override // z0.g_2
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0:
                bindLocation(statement, (Location) entity);
                return;
            default:
                bindLocation(statement, (Location) entity);
                return;
        }
    }

    @Override // z0.g_2
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `locations` WHERE `id` = ?";
            default:
                // UPDATE OR REPLACE tells SQLite to delete a row that would clash on a unique key
                // with the updated values, instead of failing the update.
                return "UPDATE OR REPLACE `locations` SET `id` = ?,`name` = ?,`postal_code` = ?,`wifi_ssid` = ?,`wifi_password` = ?,`temperature` = ?,`temperatureUpdatedOn` = ? WHERE `id` = ?";
        }
    }
}
