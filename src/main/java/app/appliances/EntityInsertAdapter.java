/*
 * Turns appliance, location-user and location objects into rows for insert-or-replace statements,
 * with one class serving all three tables through the kind integer fixed at construction. Room's
 * insertion base class asks createQuery for the SQL it compiles, then calls bind to fill that
 * statement for each entity. The placeholder positions filled in bind must therefore match the
 * column order of the query string for the same kind. Absent strings are bound as NULL, numeric
 * fields as longs or a double, the error list as text made by ErrorListConverter, and the
 * appliance update time as epoch milliseconds.
 */
package app.appliances;

import com.pelmevia.intellifire.android.data.Appliance;
import com.pelmevia.intellifire.android.data.IntelliFireDatabase;
import com.pelmevia.intellifire.android.data.Location;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Calendar;

// Insert-or-replace adapter; kind 0: appliances, 1: location users, other: locations
public final class EntityInsertAdapter extends EntityInsertionAdapter {
    /**
     * Chooses the table in both createQuery and bind, so the two switches must stay in step. Any
     * value other than 0 or 1 is treated as locations, and bind then casts the entity to Location,
     * which fails at runtime for any other type.
     */
    public final int kind;
    public final Object owner;

    /**
     * The database goes to the base class, which prepares and runs the statements on it.
     */
    public EntityInsertAdapter(Object owner, IntelliFireDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.owner = owner;
    }

    @Override // z0.g_2
    public final String createQuery() {
        // INSERT OR REPLACE makes SQLite delete any row that clashes on a unique or primary key
        // before inserting. Inserting an entity that already exists therefore overwrites its
        // stored row rather than failing.
        switch (this.kind) {
            case 0:
                // Thirty-six columns and thirty-six placeholders: bind fills positions 1 to 36 in
                // exactly this order, so adding or moving a column means changing both.
                return "INSERT OR REPLACE INTO `appliances` (`serial`,`location_id`,`name`,`api_key`,`brand`,`has_thermostat`,`thermostat_on`,`temperature_ambient`,`temperature_set_point`,`battery`,`pilot`,`light`,`flame_height`,`fan_speed`,`is_hot`,`power`,`schedule_enabled`,`time_remaining`,`pre_purge`,`remote_downtime`,`remote_uptime`,`remote_connection_quality`,`ecm_latency`,`has_light`,`has_ember_lights`,`ember_lights`,`has_secondary_burner`,`secondary_burner`,`has_power_vent`,`has_fan`,`ipv4_address`,`firmware_version`,`firmware_version_string`,`errors`,`etag`,`updatedOn`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `location_users` (`email`,`location_id`) VALUES (?,?)";
            default:
                return "INSERT OR REPLACE INTO `locations` (`id`,`name`,`postal_code`,`wifi_ssid`,`wifi_password`,`temperature`,`temperatureUpdatedOn`) VALUES (?,?,?,?,?,?,?)";
        }
    }

    @Override // z0.g_2
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Parameter positions are 1-based, as in SQLite, and each case casts the entity to the
        // type its table stores.
        switch (this.kind) {
            case 0: {
                Appliance appliance = (Appliance) entity;
                String serial = appliance.serial;
                // Android's statement bindString does not accept null, so every nullable string is
                // checked first and bound with bindNull when absent.
                if (serial == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, serial);
                }
                String locationId = appliance.locationId;
                if (locationId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, locationId);
                }
                String name = appliance.name;
                if (name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, name);
                }
                String apiKey = appliance.apiKey;
                if (apiKey == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, apiKey);
                }
                String brand = appliance.brand;
                if (brand == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, brand);
                }
                // Numeric fields, the has- and is- flags included, are bound directly with
                // bindLong at positions 6 to 30, so they need no null check.
                statement.bindLong(6, appliance.hasThermostat);
                statement.bindLong(7, appliance.thermostatOn);
                statement.bindLong(8, appliance.temperatureAmbient);
                statement.bindLong(9, appliance.temperatureSetPoint);
                statement.bindLong(10, appliance.battery);
                statement.bindLong(11, appliance.pilot);
                statement.bindLong(12, appliance.light);
                statement.bindLong(13, appliance.flameHeight);
                statement.bindLong(14, appliance.fanSpeed);
                statement.bindLong(15, appliance.isHot);
                statement.bindLong(16, appliance.power);
                statement.bindLong(17, appliance.scheduleEnabled);
                statement.bindLong(18, appliance.timeRemaining);
                statement.bindLong(19, appliance.prePurge);
                statement.bindLong(20, appliance.remoteDowntime);
                statement.bindLong(21, appliance.remoteUptime);
                statement.bindLong(22, appliance.remoteConnectionQuality);
                statement.bindLong(23, appliance.ecmLatency);
                statement.bindLong(24, appliance.hasLight);
                statement.bindLong(25, appliance.hasEmberLights);
                statement.bindLong(26, appliance.emberLights);
                statement.bindLong(27, appliance.hasSecondaryBurner);
                statement.bindLong(28, appliance.secondaryBurner);
                statement.bindLong(29, appliance.hasPowerVent);
                statement.bindLong(30, appliance.hasFan);
                String ipv4Address = appliance.ipv4Address;
                if (ipv4Address == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, ipv4Address);
                }
                String firmwareVersion = appliance.firmwareVersion;
                if (firmwareVersion == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, firmwareVersion);
                }
                String firmwareVersionString = appliance.firmwareVersionString;
                if (firmwareVersionString == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, firmwareVersionString);
                }
                // The error list is stored as the text ErrorListConverter.toText makes from it.
                // Unlike the other strings, that text goes straight to bindString with no null
                // check.
                statement.bindString(34, ErrorListConverter.toText(appliance.errors));
                String etag = appliance.etag;
                if (etag == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, etag);
                }
                // updatedOn must be present: the check throws before position 36 is bound if it is
                // null, which aborts this insert.
                Calendar calendar = appliance.updatedOn;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(calendar, "calendar");
                // Stored as milliseconds since the epoch via Calendar.getTime(); a Calendar one
                // second after the epoch binds 1000.
                statement.bindLong(36, calendar.getTime().getTime());
                return;
            }
            case 1: {
                // Location users fill only the two placeholders of the location_users query, email
                // first, then location id.
                LocationUser user = (LocationUser) entity;
                String email = user.email;
                if (email == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, email);
                }
                String locationId = user.locationId;
                if (locationId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, locationId);
                }
                return;
            }
            default: {
                // Locations fill seven placeholders in the column order of the locations query.
                Location location = (Location) entity;
                String id = location.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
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
                // Temperature is bound as a double and temperatureUpdatedOn as a long, both taken
                // as the Location holds them with no conversion.
                statement.bindDouble(6, location.temperature);
                statement.bindLong(7, location.temperatureUpdatedOn);
                return;
            }
        }
    }
}
