package app.appliances;

import com.pelmevia.intellifire.android.data.Appliance;
import com.pelmevia.intellifire.android.data.IntelliFireDatabase;
import com.pelmevia.intellifire.android.data.Location;

import java.util.Calendar;

// Insert-or-replace adapter; kind 0: appliances, 1: location users, other: locations
public final class EntityInsertAdapter extends z0.g_2 {
    public final int kind;
    public final Object owner;

    public EntityInsertAdapter(Object owner, IntelliFireDatabase database, int kind) {
        super(database, 1);
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * INSERT OR REPLACE means a row that conflicts on a primary or unique key is deleted and
     * replaced. So saving a duplicate overwrites the old row instead of failing.
     */
    @Override // z0.g_2
    public final String n() {
        switch (this.kind) {
            case 0:
                // There are 36 columns and 36 placeholders. t() binds them by 1-based position in
                // this order, so adding or moving a column means renumbering every bind after it.
                return "INSERT OR REPLACE INTO `appliances` (`serial`,`location_id`,`name`,`api_key`,`brand`,`has_thermostat`,`thermostat_on`,`temperature_ambient`,`temperature_set_point`,`battery`,`pilot`,`light`,`flame_height`,`fan_speed`,`is_hot`,`power`,`schedule_enabled`,`time_remaining`,`pre_purge`,`remote_downtime`,`remote_uptime`,`remote_connection_quality`,`ecm_latency`,`has_light`,`has_ember_lights`,`ember_lights`,`has_secondary_burner`,`secondary_burner`,`has_power_vent`,`has_fan`,`ipv4_address`,`firmware_version`,`firmware_version_string`,`errors`,`etag`,`updatedOn`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `location_users` (`email`,`location_id`) VALUES (?,?)";
            default:
                return "INSERT OR REPLACE INTO `locations` (`id`,`name`,`postal_code`,`wifi_ssid`,`wifi_password`,`temperature`,`temperatureUpdatedOn`) VALUES (?,?,?,?,?,?,?)";
        }
    }

    @Override // z0.g_2
    public final void t(d1.h_2 statement, Object entity) {
        switch (this.kind) {
            case 0: {
                Appliance appliance = (Appliance) entity;
                String serial = appliance.serial;
                if (serial == null) {
                    statement.J(1);
                } else {
                    statement.K(serial, 1);
                }
                String locationId = appliance.locationId;
                if (locationId == null) {
                    statement.J(2);
                } else {
                    statement.K(locationId, 2);
                }
                String name = appliance.name;
                if (name == null) {
                    statement.J(3);
                } else {
                    statement.K(name, 3);
                }
                String apiKey = appliance.apiKey;
                if (apiKey == null) {
                    statement.J(4);
                } else {
                    statement.K(apiKey, 4);
                }
                String brand = appliance.brand;
                if (brand == null) {
                    statement.J(5);
                } else {
                    statement.K(brand, 5);
                }
                // Positions 6 to 30 are bound through t with no null branch.
                statement.t(6, appliance.hasThermostat);
                statement.t(7, appliance.thermostatOn);
                statement.t(8, appliance.temperatureAmbient);
                statement.t(9, appliance.temperatureSetPoint);
                statement.t(10, appliance.battery);
                statement.t(11, appliance.pilot);
                statement.t(12, appliance.light);
                statement.t(13, appliance.flameHeight);
                statement.t(14, appliance.fanSpeed);
                statement.t(15, appliance.isHot);
                statement.t(16, appliance.power);
                statement.t(17, appliance.scheduleEnabled);
                statement.t(18, appliance.timeRemaining);
                statement.t(19, appliance.prePurge);
                statement.t(20, appliance.remoteDowntime);
                statement.t(21, appliance.remoteUptime);
                statement.t(22, appliance.remoteConnectionQuality);
                statement.t(23, appliance.ecmLatency);
                statement.t(24, appliance.hasLight);
                statement.t(25, appliance.hasEmberLights);
                statement.t(26, appliance.emberLights);
                statement.t(27, appliance.hasSecondaryBurner);
                statement.t(28, appliance.secondaryBurner);
                statement.t(29, appliance.hasPowerVent);
                statement.t(30, appliance.hasFan);
                String ipv4Address = appliance.ipv4Address;
                if (ipv4Address == null) {
                    statement.J(31);
                } else {
                    statement.K(ipv4Address, 31);
                }
                String firmwareVersion = appliance.firmwareVersion;
                if (firmwareVersion == null) {
                    statement.J(32);
                } else {
                    statement.K(firmwareVersion, 32);
                }
                String firmwareVersionString = appliance.firmwareVersionString;
                if (firmwareVersionString == null) {
                    statement.J(33);
                } else {
                    statement.K(firmwareVersionString, 33);
                }
                // errors has no null branch: it always passes through b.b_2.n and then K at
                // position 34.
                statement.K(b.b_2.n(appliance.errors), 34);
                String etag = appliance.etag;
                if (etag == null) {
                    statement.J(35);
                } else {
                    statement.K(etag, 35);
                }
                // updatedOn is stored as epoch milliseconds. For example, a Calendar set one
                // second past the Unix epoch binds 1000.
                Calendar calendar = appliance.updatedOn;
                q4.p0_2.f(calendar, "calendar");
                statement.t(36, calendar.getTime().getTime());
                return;
            }
            case 1: {
                LocationUser user = (LocationUser) entity;
                String email = user.email;
                if (email == null) {
                    statement.J(1);
                } else {
                    statement.K(email, 1);
                }
                String locationId = user.locationId;
                if (locationId == null) {
                    statement.J(2);
                } else {
                    statement.K(locationId, 2);
                }
                return;
            }
            default: {
                Location location = (Location) entity;
                String id = location.id;
                if (id == null) {
                    statement.J(1);
                } else {
                    statement.K(id, 1);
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
                // temperature goes through M at 6 and temperatureUpdatedOn through t at 7, neither
                // with a null branch, matching the last two columns in n().
                statement.M(6, location.temperature);
                statement.t(7, location.temperatureUpdatedOn);
                return;
            }
        }
    }
}
