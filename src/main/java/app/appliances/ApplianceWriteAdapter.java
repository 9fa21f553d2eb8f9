package app.appliances;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelmevia.intellifire.android.data.Appliance;
import com.pelmevia.intellifire.android.data.IntelliFireDatabase;

// Delete/update adapter; kind 0: delete an appliance, 1: update an appliance, other: delete a location user
public final class ApplianceWriteAdapter extends EntityDeletionOrUpdateAdapter {
    public final int kind;
    public final Object owner;

    public ApplianceWriteAdapter(Object owner, IntelliFireDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.owner = owner;
    }

    @Override // EntityDeletionOrUpdateAdapter
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `appliances` WHERE `serial` = ?";
            case 1:
                return "UPDATE OR ABORT `appliances` SET `serial` = ?,`location_id` = ?,`name` = ?,`api_key` = ?,`brand` = ?,`has_thermostat` = ?,`thermostat_on` = ?,`temperature_ambient` = ?,`temperature_set_point` = ?,`battery` = ?,`pilot` = ?,`light` = ?,`flame_height` = ?,`fan_speed` = ?,`is_hot` = ?,`power` = ?,`schedule_enabled` = ?,`time_remaining` = ?,`pre_purge` = ?,`remote_downtime` = ?,`remote_uptime` = ?,`remote_connection_quality` = ?,`ecm_latency` = ?,`has_light` = ?,`has_ember_lights` = ?,`ember_lights` = ?,`has_secondary_burner` = ?,`secondary_burner` = ?,`has_power_vent` = ?,`has_fan` = ?,`ipv4_address` = ?,`firmware_version` = ?,`firmware_version_string` = ?,`errors` = ?,`etag` = ?,`updatedOn` = ? WHERE `serial` = ?";
            default:
                return "DELETE FROM `location_users` WHERE `email` = ? AND `location_id` = ?";
        }
    }

    @Override // EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0:
                statement.bindString(1, ((Appliance) entity).serial);
                return;
            case 1:
                // The 36 columns bind as for the insert; the key follows at 37.
                ((ApplianceDao) this.owner).applianceInsertAdapter.bind(statement, entity);
                statement.bindString(37, ((Appliance) entity).serial);
                return;
            default:
                LocationUser user = (LocationUser) entity;
                statement.bindString(1, user.email);
                statement.bindString(2, user.locationId);
                return;
        }
    }
}
