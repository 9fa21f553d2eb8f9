package app.appliances;

import com.pelmevia.intellifire.android.data.IntelliFireDatabase;
import com.pelmevia.intellifire.android.data.Location;

// kind 0 deletes a location by id, other kinds update it
public final class LocationDeleteUpdateAdapter extends z0.g_2 {
    public final int kind;

    public LocationDeleteUpdateAdapter(IntelliFireDatabase database, int kind) {
        super(database, 0);
        this.kind = kind;
    }

    /**
     * The delete binds only position 1. The update binds eight positions, with location.id used at
     * both 1 and 8.
     */
    public final void bindLocation(d1.h_2 statement, Location location) {
        switch (this.kind) {
            case 0:
                String id = location.id;
                if (id == null) {
                    statement.J(1);
                    return;
                } else {
                    statement.K(id, 1);
                    return;
                }
            default:
                String newId = location.id;
                if (newId == null) {
                    statement.J(1);
                } else {
                    statement.K(newId, 1);
                }
                String name = location.name;
                if (name == null) {
                    statement.J(2);
                } else {
                    statement.K(name, 2);
                }
                String postalCode = location.postalCode;
                if (postalCode == null) {
                    statement.J(3);
                } else {
                    statement.K(postalCode, 3);
                }
                String ssid = location.wiFiSsid;
                if (ssid == null) {
                    statement.J(4);
                } else {
                    statement.K(ssid, 4);
                }
                String password = location.wiFiPassword;
                if (password == null) {
                    statement.J(5);
                } else {
                    statement.K(password, 5);
                }
                statement.M(6, location.temperature);
                statement.t(7, location.temperatureUpdatedOn);
                // The id is bound both as the new value at 1 and as the WHERE key at 8. So an
                // update rewrites the row under the same id and never renames a location. A null
                // id goes through J at both positions.
                String whereId = location.id;
                if (whereId == null) {
                    statement.J(8);
                    return;
                } else {
                    statement.K(whereId, 8);
                    return;
                }
        }
    }

    @Override // z0.g_2
    public final void t(d1.h_2 statement, Object entity) {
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
    public final String n() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `locations` WHERE `id` = ?";
            default:
                // UPDATE OR REPLACE means that if the new values collide with another row on a
                // unique key, that other row is deleted instead of the update failing.
                return "UPDATE OR REPLACE `locations` SET `id` = ?,`name` = ?,`postal_code` = ?,`wifi_ssid` = ?,`wifi_password` = ?,`temperature` = ?,`temperatureUpdatedOn` = ? WHERE `id` = ?";
        }
    }
}
