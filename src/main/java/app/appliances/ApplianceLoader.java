/*
 * Turns the rows of a prepared Room statement into Appliance objects, as one object or as a list,
 * depending on an integer query type fixed at construction. call() is the entry point: it sends
 * types 0, 1 and 3 to loadAppliances, and type 2 and every other value to loadAppliance. Both
 * methods switch on the same field again, and that second choice decides how the statement's
 * lifetime ends. Types 0 to 2 leave the statement unreleased after a run, while every other type
 * releases it in the finally block of its single run. Every branch reads the same 36 columns by
 * name, turns the errors text into a List through ErrorListConverter and turns the updatedOn
 * number into a Calendar.
 */
package app.appliances;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.pelmevia.intellifire.android.data.Appliance;




import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;


/**
 * Runs an appliance query on the database and maps the resulting rows to {@link Appliance} objects.
 */
public final class ApplianceLoader implements Callable {

    /** Selects which query variant this loader runs. */
    public final int queryType;
    /**
     * Supplies __db, the database every query in this class runs on, and two converter fields.
     * Both converters are null-checked before each row's errors and updatedOn values are
     * converted.
     */
    public final ApplianceDao dao;
    /**
     * The query to run. This loader takes over its release: for types 0 to 2 it happens in
     * finalize, and for any other type it happens in the finally block right after the one run of
     * call().
     */
    public final RoomSQLiteQuery statement;

    /**
     * Stores the three values without checks. A null dao shows up only when call() reaches
     * this.dao.__db, as a NullPointerException, and a null statement for types 0 to 2 shows up in
     * finalize.
     */
    public ApplianceLoader(ApplianceDao dao, RoomSQLiteQuery statement, int queryType) {
        this.queryType = queryType;
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * The raw Callable makes the return type Object, so a caller must cast according to the type
     * it built the loader with. Types 0, 1 and 3 give a List that may be empty. Type 2 and every
     * other value give a single Appliance, or null when no row matched.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        // The result shape depends on this value: a list for 0, 1 and 3, and a single object
        // otherwise. The statement's lifetime is decided later, inside the chosen load method.
        int i = this.queryType;
        switch (i) {
            case 0:
                return loadAppliances();
            case 1:
                return loadAppliances();
            case 2:
                return loadAppliance();
            // loadAppliances has no case for 3, so this type runs that method's default branch.
            // That branch releases the statement when the run ends, and the loader cannot be
            // reused afterwards.
            case 3:
                return loadAppliances();
            // Any value other than 0 to 3, negative ones included, reads one row through
            // loadAppliance's default branch. That branch releases the statement after this single
            // run.
            default:
                return loadAppliance();
        }
    }

    // Query types 0 to 2 release their statement only when the loader is collected.
    @Override
    public final void finalize() throws Throwable {
        // When run through call(), types 0 to 2 never release the statement inside a load method,
        // so this switch is where their release happens. Other types released it at the end of
        // their run and go straight to Object.finalize, so the statement is not released twice.
        switch (this.queryType) {
            case 0:
                // The finalizer runs at an unspecified time after the loader becomes unreachable,
                // and possibly never. Until then the statement for these types stays held.
                statement.release();
                return;
            case 1:
                statement.release();
                return;
            case 2:
                statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    /**
     * Runs the statement and maps at most its first row. With zero rows it returns null, and with
     * several rows it ignores all rows after the first. For example, a query matching two
     * appliances yields an object built from the first row alone. Only the case-2 branch keeps the
     * statement for later runs. Every other queryType lands in the default branch, which releases
     * it, and that includes 0 and 1 when this public method is called directly.
     */
    public final Appliance loadAppliance() {
        // The switch is on the field, not on a parameter, so which branch runs is fixed for the
        // loader's whole life.
        switch (this.queryType) {
            case 2: {
                // The false argument asks DBUtil not to copy the cursor, and the null means the
                // query has no cancellation signal. The cursor is opened before the try, and the
                // finally below closes it on every exit from the mapping.
                Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
                try {
                    // Each index is looked up by name once, before any row is read.
                    // getColumnIndexOrThrow throws IllegalArgumentException when the result lacks
                    // a column, so the statement's SELECT must return every one of these names.
                    int serialIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serial");
                    int locationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location_id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int apiKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "api_key");
                    int brandIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brand");
                    int hasThermostatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_thermostat");
                    int thermostatOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thermostat_on");
                    int temperatureAmbientIndex = CursorUtil.getColumnIndexOrThrow(cursor, "temperature_ambient");
                    int temperatureSetPointIndex = CursorUtil.getColumnIndexOrThrow(cursor, "temperature_set_point");
                    int batteryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "battery");
                    int pilotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pilot");
                    int lightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "light");
                    int flameHeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flame_height");
                    int fanSpeedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fan_speed");
                    int isHotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_hot");
                    int powerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "power");
                    int scheduleEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "schedule_enabled");
                    int timeRemainingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_remaining");
                    int prePurgeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pre_purge");
                    int remoteDowntimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remote_downtime");
                    int remoteUptimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remote_uptime");
                    int remoteConnectionQualityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remote_connection_quality");
                    int ecmLatencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ecm_latency");
                    int hasLightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_light");
                    int hasEmberLightsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_ember_lights");
                    int emberLightsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ember_lights");
                    int hasSecondaryBurnerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_secondary_burner");
                    int secondaryBurnerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "secondary_burner");
                    int hasPowerVentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_power_vent");
                    int hasFanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_fan");
                    int ipv4AddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ipv4_address");
                    int firmwareVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firmware_version");
                    int firmwareVersionStringIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firmware_version_string");
                    int errorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "errors");
                    int etagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "etag");
                    // The timestamp column keeps its camel-case name, unlike the snake_case
                    // columns above, and the lookup must match that spelling exactly.
                    int updatedOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedOn");
                    // Stays null unless moveToFirst finds a row, which makes null the result of an
                    // empty query.
                    Appliance appliance = null;
                    // moveToFirst returns false when the result is empty. No loop follows, so a
                    // second matching row is never read.
                    if (cursor.moveToFirst()) {
                        // Text columns go through isNull, so a SQL NULL becomes a Java null
                        // explicitly, whatever getString would give for it.
                        String serial = cursor.isNull(serialIndex) ? null : cursor.getString(serialIndex);
                        String locationId = cursor.isNull(locationIdIndex) ? null : cursor.getString(locationIdIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String apiKey = cursor.isNull(apiKeyIndex) ? null : cursor.getString(apiKeyIndex);
                        String brand = cursor.isNull(brandIndex) ? null : cursor.getString(brandIndex);
                        // Integer columns are read with no null check. What getInt returns for a
                        // NULL is left to the Cursor implementation, so these columns need to hold
                        // numbers for the values to be meaningful.
                        int hasThermostat = cursor.getInt(hasThermostatIndex);
                        int thermostatOn = cursor.getInt(thermostatOnIndex);
                        int temperatureAmbient = cursor.getInt(temperatureAmbientIndex);
                        int temperatureSetPoint = cursor.getInt(temperatureSetPointIndex);
                        int battery = cursor.getInt(batteryIndex);
                        int pilot = cursor.getInt(pilotIndex);
                        int light = cursor.getInt(lightIndex);
                        int flameHeight = cursor.getInt(flameHeightIndex);
                        int fanSpeed = cursor.getInt(fanSpeedIndex);
                        int isHot = cursor.getInt(isHotIndex);
                        int power = cursor.getInt(powerIndex);
                        int scheduleEnabled = cursor.getInt(scheduleEnabledIndex);
                        int timeRemaining = cursor.getInt(timeRemainingIndex);
                        int prePurge = cursor.getInt(prePurgeIndex);
                        int remoteDowntime = cursor.getInt(remoteDowntimeIndex);
                        int remoteUptime = cursor.getInt(remoteUptimeIndex);
                        int remoteConnectionQuality = cursor.getInt(remoteConnectionQualityIndex);
                        int ecmLatency = cursor.getInt(ecmLatencyIndex);
                        int hasLight = cursor.getInt(hasLightIndex);
                        int hasEmberLights = cursor.getInt(hasEmberLightsIndex);
                        int emberLights = cursor.getInt(emberLightsIndex);
                        int hasSecondaryBurner = cursor.getInt(hasSecondaryBurnerIndex);
                        int secondaryBurner = cursor.getInt(secondaryBurnerIndex);
                        int hasPowerVent = cursor.getInt(hasPowerVentIndex);
                        int hasFan = cursor.getInt(hasFanIndex);
                        String ipv4Address = cursor.isNull(ipv4AddressIndex) ? null : cursor.getString(ipv4AddressIndex);
                        String firmwareVersion = cursor.isNull(firmwareVersionIndex) ? null : cursor.getString(firmwareVersionIndex);
                        String firmwareVersionString = cursor.isNull(firmwareVersionStringIndex) ? null : cursor.getString(firmwareVersionStringIndex);
                        String errorsText = cursor.isNull(errorsIndex) ? null : cursor.getString(errorsIndex);
                        // getClass() has no effect except to throw NullPointerException when the
                        // dao's stringConverter is null. The conversion itself is the static
                        // ErrorListConverter.toList, which receives null when the errors column is
                        // NULL.
                        this.dao.stringConverter.getClass();
                        List errors = ErrorListConverter.toList(errorsText);
                        String etag = cursor.isNull(etagIndex) ? null : cursor.getString(etagIndex);
                        // Read as a long because epoch milliseconds for present-day times are far
                        // above the int maximum of 2147483647.
                        long updatedOn = cursor.getLong(updatedOnIndex);
                        // A null check on listConverter, done the same way as above. The Calendar
                        // itself is built inline on the next two lines.
                        this.dao.listConverter.getClass();
                        // getInstance uses the device's default time zone and locale, and only the
                        // instant comes from the row. A stored 60000, for example, becomes a
                        // Calendar one minute after the epoch, shown in that zone.
                        Calendar instance = Calendar.getInstance();
                        instance.setTimeInMillis(updatedOn);
                        // Arguments are passed by position, with 25 consecutive int parameters
                        // between brand and ipv4Address. Swapping two of these reads would still
                        // compile and would silently store one column's value in another field.
                        Appliance appliance2 = new Appliance(serial, locationId, name, apiKey, brand, hasThermostat, thermostatOn, temperatureAmbient, temperatureSetPoint, battery, pilot, light, flameHeight, fanSpeed, isHot, power, scheduleEnabled, timeRemaining, prePurge, remoteDowntime, remoteUptime, remoteConnectionQuality, ecmLatency, hasLight, hasEmberLights, emberLights, hasSecondaryBurner, secondaryBurner, hasPowerVent, hasFan, ipv4Address, firmwareVersion, firmwareVersionString, errors, etag, instance);
                        appliance = appliance2;
                    }
                    // The return is inside try, so the finally block closes the cursor after the
                    // value is computed. The statement is not released on this path and remains
                    // available to the next call().
                    return appliance;
                } finally {
                    // Closes the cursor whether mapping succeeded or a column lookup, converter
                    // check or constructor threw.
                    cursor.close();
                }
            }
            // Reached through call() for every type outside 0 to 3. It is also reached for 0, 1
            // and 3 when this method is called directly. It maps the row exactly like the type-2
            // branch but treats the statement as single-use.
            default: {
                // The query runs before the try. If DBUtil.query itself throws, neither the close
                // nor the release in the finally below runs.
                Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
                try {
                    // The same 36 lookups as the type-2 branch. A column rename has to be made in
                    // all five branches of this class, or the branches left unchanged will throw
                    // here.
                    int serialIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serial");
                    int locationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location_id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int apiKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "api_key");
                    int brandIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brand");
                    int hasThermostatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_thermostat");
                    int thermostatOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thermostat_on");
                    int temperatureAmbientIndex = CursorUtil.getColumnIndexOrThrow(cursor, "temperature_ambient");
                    int temperatureSetPointIndex = CursorUtil.getColumnIndexOrThrow(cursor, "temperature_set_point");
                    int batteryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "battery");
                    int pilotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pilot");
                    int lightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "light");
                    int flameHeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flame_height");
                    int fanSpeedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fan_speed");
                    int isHotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_hot");
                    int powerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "power");
                    int scheduleEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "schedule_enabled");
                    int timeRemainingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_remaining");
                    int prePurgeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pre_purge");
                    int remoteDowntimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remote_downtime");
                    int remoteUptimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remote_uptime");
                    int remoteConnectionQualityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remote_connection_quality");
                    int ecmLatencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ecm_latency");
                    int hasLightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_light");
                    int hasEmberLightsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_ember_lights");
                    int emberLightsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ember_lights");
                    int hasSecondaryBurnerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_secondary_burner");
                    int secondaryBurnerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "secondary_burner");
                    int hasPowerVentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_power_vent");
                    int hasFanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_fan");
                    int ipv4AddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ipv4_address");
                    int firmwareVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firmware_version");
                    int firmwareVersionStringIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firmware_version_string");
                    int errorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "errors");
                    int etagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "etag");
                    int updatedOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedOn");
                    // Null is the result when the query matched nothing, just as in the type-2
                    // branch.
                    Appliance appliance = null;
                    // Only the first row is mapped. Ordering in the SQL therefore decides which
                    // appliance is returned when several match.
                    if (cursor.moveToFirst()) {
                        // NULL text becomes null. The other nullable strings below follow the same
                        // pattern.
                        String serial = cursor.isNull(serialIndex) ? null : cursor.getString(serialIndex);
                        String locationId = cursor.isNull(locationIdIndex) ? null : cursor.getString(locationIdIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String apiKey = cursor.isNull(apiKeyIndex) ? null : cursor.getString(apiKeyIndex);
                        String brand = cursor.isNull(brandIndex) ? null : cursor.getString(brandIndex);
                        // These reads use no isNull guard, matching the type-2 branch.
                        int hasThermostat = cursor.getInt(hasThermostatIndex);
                        int thermostatOn = cursor.getInt(thermostatOnIndex);
                        int temperatureAmbient = cursor.getInt(temperatureAmbientIndex);
                        int temperatureSetPoint = cursor.getInt(temperatureSetPointIndex);
                        int battery = cursor.getInt(batteryIndex);
                        int pilot = cursor.getInt(pilotIndex);
                        int light = cursor.getInt(lightIndex);
                        int flameHeight = cursor.getInt(flameHeightIndex);
                        int fanSpeed = cursor.getInt(fanSpeedIndex);
                        int isHot = cursor.getInt(isHotIndex);
                        int power = cursor.getInt(powerIndex);
                        int scheduleEnabled = cursor.getInt(scheduleEnabledIndex);
                        int timeRemaining = cursor.getInt(timeRemainingIndex);
                        int prePurge = cursor.getInt(prePurgeIndex);
                        int remoteDowntime = cursor.getInt(remoteDowntimeIndex);
                        int remoteUptime = cursor.getInt(remoteUptimeIndex);
                        int remoteConnectionQuality = cursor.getInt(remoteConnectionQualityIndex);
                        int ecmLatency = cursor.getInt(ecmLatencyIndex);
                        int hasLight = cursor.getInt(hasLightIndex);
                        int hasEmberLights = cursor.getInt(hasEmberLightsIndex);
                        int emberLights = cursor.getInt(emberLightsIndex);
                        int hasSecondaryBurner = cursor.getInt(hasSecondaryBurnerIndex);
                        int secondaryBurner = cursor.getInt(secondaryBurnerIndex);
                        int hasPowerVent = cursor.getInt(hasPowerVentIndex);
                        int hasFan = cursor.getInt(hasFanIndex);
                        String ipv4Address = cursor.isNull(ipv4AddressIndex) ? null : cursor.getString(ipv4AddressIndex);
                        String firmwareVersion = cursor.isNull(firmwareVersionIndex) ? null : cursor.getString(firmwareVersionIndex);
                        String firmwareVersionString = cursor.isNull(firmwareVersionStringIndex) ? null : cursor.getString(firmwareVersionStringIndex);
                        String errorsText = cursor.isNull(errorsIndex) ? null : cursor.getString(errorsIndex);
                        // Throws NullPointerException if stringConverter is null, before the
                        // errors text is converted.
                        this.dao.stringConverter.getClass();
                        List errors = ErrorListConverter.toList(errorsText);
                        String etag = cursor.isNull(etagIndex) ? null : cursor.getString(etagIndex);
                        // The long read keeps the full millisecond value, which the Calendar below
                        // needs.
                        long updatedOn = cursor.getLong(updatedOnIndex);
                        this.dao.listConverter.getClass();
                        // A fresh Calendar per call, so the returned Appliance does not share its
                        // time object with any other result.
                        Calendar instance = Calendar.getInstance();
                        instance.setTimeInMillis(updatedOn);
                        // The argument order must match the type-2 branch. Both build the same
                        // object from the same columns.
                        appliance = new Appliance(serial, locationId, name, apiKey, brand, hasThermostat, thermostatOn, temperatureAmbient, temperatureSetPoint, battery, pilot, light, flameHeight, fanSpeed, isHot, power, scheduleEnabled, timeRemaining, prePurge, remoteDowntime, remoteUptime, remoteConnectionQuality, ecmLatency, hasLight, hasEmberLights, emberLights, hasSecondaryBurner, secondaryBurner, hasPowerVent, hasFan, ipv4Address, firmwareVersion, firmwareVersionString, errors, etag, instance);
                    }
                    // The value is computed before the finally block releases the statement. The
                    // caller still gets the Appliance or null, but this loader must not be run
                    // again.
                    return appliance;
                } finally {
                    // The close runs on success and on failure. The release follows it inside the
                    // same finally.
                    cursor.close();
                    // Returns the statement, so a second call() on a loader of this type would run
                    // an already released query.
                    this.statement.release();
                }
            }
        }
    }

    /**
     * Maps every row of the result, in cursor order, into a new ArrayList. An empty result gives
     * an empty list, never null. Types 0 and 1 each have a branch that keeps the statement for
     * later runs. Every other type, 3 in particular, uses the default branch, which releases it.
     * Apart from that, the three branches read rows identically.
     */
    public final ArrayList loadAppliances() {
        int type = this.queryType;
        // Despite its name this local holds the RoomSQLiteQuery. The database itself comes from
        // applianceDao.__db.
        RoomSQLiteQuery databaseConnection = this.statement;
        ApplianceDao applianceDao = this.dao;
        switch (type) {
            case 0: {
                // Type 0's query. The cursor is closed in the finally block, and the statement is
                // left for finalize.
                Cursor cursor = DBUtil.query(applianceDao.__db, databaseConnection, false, null);
                try {
                    // Name-based lookups that throw before any row is read if the SELECT lacks one
                    // of these columns. No partial list is ever returned.
                    int serialIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serial");
                    int locationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location_id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int apiKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "api_key");
                    int brandIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brand");
                    int hasThermostatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_thermostat");
                    int thermostatOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thermostat_on");
                    int temperatureAmbientIndex = CursorUtil.getColumnIndexOrThrow(cursor, "temperature_ambient");
                    int temperatureSetPointIndex = CursorUtil.getColumnIndexOrThrow(cursor, "temperature_set_point");
                    int batteryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "battery");
                    int pilotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pilot");
                    int lightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "light");
                    int flameHeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flame_height");
                    int fanSpeedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fan_speed");
                    int isHotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_hot");
                    int powerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "power");
                    int scheduleEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "schedule_enabled");
                    int timeRemainingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_remaining");
                    int prePurgeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pre_purge");
                    int remoteDowntimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remote_downtime");
                    int remoteUptimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remote_uptime");
                    int remoteConnectionQualityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remote_connection_quality");
                    int ecmLatencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ecm_latency");
                    int hasLightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_light");
                    int hasEmberLightsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_ember_lights");
                    int emberLightsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ember_lights");
                    int hasSecondaryBurnerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_secondary_burner");
                    int secondaryBurnerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "secondary_burner");
                    int hasPowerVentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_power_vent");
                    int hasFanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_fan");
                    int ipv4AddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ipv4_address");
                    int firmwareVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firmware_version");
                    int firmwareVersionStringIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firmware_version_string");
                    int errorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "errors");
                    int etagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "etag");
                    int updatedOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedOn");
                    // Sized from getCount, so adding one object per row never has to grow the
                    // list. For example, a three-row result starts with capacity 3 and ends with
                    // size 3.
                    ArrayList appliances = new ArrayList(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext both advances and
                    // tests. The body runs once per row, and not at all for an empty result.
                    while (cursor.moveToNext()) {
                        String serial;
                        // The same NULL-to-null rule as in loadAppliance, written as if/else.
                        if (cursor.isNull(serialIndex)) {
                            serial = null;
                        } else {
                            serial = cursor.getString(serialIndex);
                        }
                        String locationId;
                        if (cursor.isNull(locationIdIndex)) {
                            locationId = null;
                        } else {
                            locationId = cursor.getString(locationIdIndex);
                        }
                        String name;
                        if (cursor.isNull(nameIndex)) {
                            name = null;
                        } else {
                            name = cursor.getString(nameIndex);
                        }
                        String apiKey;
                        if (cursor.isNull(apiKeyIndex)) {
                            apiKey = null;
                        } else {
                            apiKey = cursor.getString(apiKeyIndex);
                        }
                        String brand;
                        if (cursor.isNull(brandIndex)) {
                            brand = null;
                        } else {
                            brand = cursor.getString(brandIndex);
                        }
                        // Integer columns are read directly, in the same order as the
                        // constructor's int parameters.
                        int hasThermostat = cursor.getInt(hasThermostatIndex);
                        int thermostatOn = cursor.getInt(thermostatOnIndex);
                        int temperatureAmbient = cursor.getInt(temperatureAmbientIndex);
                        int temperatureSetPoint = cursor.getInt(temperatureSetPointIndex);
                        int battery = cursor.getInt(batteryIndex);
                        int pilot = cursor.getInt(pilotIndex);
                        int light = cursor.getInt(lightIndex);
                        int flameHeight = cursor.getInt(flameHeightIndex);
                        int fanSpeed = cursor.getInt(fanSpeedIndex);
                        int isHot = cursor.getInt(isHotIndex);
                        int power = cursor.getInt(powerIndex);
                        int scheduleEnabled = cursor.getInt(scheduleEnabledIndex);
                        int timeRemaining = cursor.getInt(timeRemainingIndex);
                        int prePurge = cursor.getInt(prePurgeIndex);
                        int remoteDowntime = cursor.getInt(remoteDowntimeIndex);
                        int remoteUptime = cursor.getInt(remoteUptimeIndex);
                        int remoteConnectionQuality = cursor.getInt(remoteConnectionQualityIndex);
                        int ecmLatency = cursor.getInt(ecmLatencyIndex);
                        int hasLight = cursor.getInt(hasLightIndex);
                        int hasEmberLights = cursor.getInt(hasEmberLightsIndex);
                        int emberLights = cursor.getInt(emberLightsIndex);
                        int hasSecondaryBurner = cursor.getInt(hasSecondaryBurnerIndex);
                        int secondaryBurner = cursor.getInt(secondaryBurnerIndex);
                        int hasPowerVent = cursor.getInt(hasPowerVentIndex);
                        int hasFan = cursor.getInt(hasFanIndex);
                        String ipv4Address;
                        if (cursor.isNull(ipv4AddressIndex)) {
                            ipv4Address = null;
                        } else {
                            ipv4Address = cursor.getString(ipv4AddressIndex);
                        }
                        String firmwareVersion;
                        if (cursor.isNull(firmwareVersionIndex)) {
                            firmwareVersion = null;
                        } else {
                            firmwareVersion = cursor.getString(firmwareVersionIndex);
                        }
                        String firmwareVersionString;
                        if (cursor.isNull(firmwareVersionStringIndex)) {
                            firmwareVersionString = null;
                        } else {
                            firmwareVersionString = cursor.getString(firmwareVersionStringIndex);
                        }
                        String errorsText;
                        if (cursor.isNull(errorsIndex)) {
                            errorsText = null;
                        } else {
                            errorsText = cursor.getString(errorsIndex);
                        }
                        // Throws NullPointerException when stringConverter is null. That aborts
                        // the whole list, and the finally block still closes the cursor.
                        applianceDao.stringConverter.getClass();
                        // Receives null for a NULL errors column. Each row gets its own List from
                        // this call.
                        List errors = ErrorListConverter.toList(errorsText);
                        String etag;
                        if (cursor.isNull(etagIndex)) {
                            etag = null;
                        } else {
                            etag = cursor.getString(etagIndex);
                        }
                        // A long keeps millisecond timestamps that do not fit in an int.
                        long updatedOn = cursor.getLong(updatedOnIndex);
                        applianceDao.listConverter.getClass();
                        // A new Calendar for each row, so no two Appliances share a mutable
                        // Calendar. Reusing one instance across rows would leave every object
                        // showing the last row's time.
                        Calendar instance = Calendar.getInstance();
                        instance.setTimeInMillis(updatedOn);
                        // Positional arguments, as in loadAppliance. Rows are appended in the
                        // order the cursor returns them.
                        appliances.add(new Appliance(serial, locationId, name, apiKey, brand, hasThermostat, thermostatOn, temperatureAmbient, temperatureSetPoint, battery, pilot, light, flameHeight, fanSpeed, isHot, power, scheduleEnabled, timeRemaining, prePurge, remoteDowntime, remoteUptime, remoteConnectionQuality, ecmLatency, hasLight, hasEmberLights, emberLights, hasSecondaryBurner, secondaryBurner, hasPowerVent, hasFan, ipv4Address, firmwareVersion, firmwareVersionString, errors, etag, instance));
                    }
                    // Returned before the finally block closes the cursor. The objects hold values
                    // already read out of the cursor, so closing it does not affect them.
                    return appliances;
                } finally {
                    // Only the cursor is closed. Type 0's statement stays unreleased for another
                    // run of call().
                    cursor.close();
                }
            }
            // Type 1 repeats type 0 line for line, including keeping the statement after the run.
            // A change to row mapping has to be made here, in type 0 and in the default branch
            // below.
            case 1: {
                // Runs the statement for type 1. A throw inside this call happens before the try
                // and closes nothing.
                Cursor cursor = DBUtil.query(applianceDao.__db, databaseConnection, false, null);
                try {
                    int serialIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serial");
                    int locationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location_id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int apiKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "api_key");
                    int brandIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brand");
                    int hasThermostatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_thermostat");
                    int thermostatOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thermostat_on");
                    int temperatureAmbientIndex = CursorUtil.getColumnIndexOrThrow(cursor, "temperature_ambient");
                    int temperatureSetPointIndex = CursorUtil.getColumnIndexOrThrow(cursor, "temperature_set_point");
                    int batteryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "battery");
                    int pilotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pilot");
                    int lightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "light");
                    int flameHeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flame_height");
                    int fanSpeedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fan_speed");
                    int isHotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_hot");
                    int powerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "power");
                    int scheduleEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "schedule_enabled");
                    int timeRemainingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_remaining");
                    int prePurgeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pre_purge");
                    int remoteDowntimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remote_downtime");
                    int remoteUptimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remote_uptime");
                    int remoteConnectionQualityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remote_connection_quality");
                    int ecmLatencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ecm_latency");
                    int hasLightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_light");
                    int hasEmberLightsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_ember_lights");
                    int emberLightsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ember_lights");
                    int hasSecondaryBurnerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_secondary_burner");
                    int secondaryBurnerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "secondary_burner");
                    int hasPowerVentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_power_vent");
                    int hasFanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_fan");
                    int ipv4AddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ipv4_address");
                    int firmwareVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firmware_version");
                    int firmwareVersionStringIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firmware_version_string");
                    int errorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "errors");
                    int etagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "etag");
                    int updatedOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedOn");
                    // Presized to the row count, as in type 0.
                    ArrayList appliances = new ArrayList(cursor.getCount());
                    // Runs once per row, and zero times for an empty result, which returns an
                    // empty list.
                    while (cursor.moveToNext()) {
                        String serial;
                        if (cursor.isNull(serialIndex)) {
                            serial = null;
                        } else {
                            serial = cursor.getString(serialIndex);
                        }
                        String locationId;
                        if (cursor.isNull(locationIdIndex)) {
                            locationId = null;
                        } else {
                            locationId = cursor.getString(locationIdIndex);
                        }
                        String name;
                        if (cursor.isNull(nameIndex)) {
                            name = null;
                        } else {
                            name = cursor.getString(nameIndex);
                        }
                        String apiKey;
                        if (cursor.isNull(apiKeyIndex)) {
                            apiKey = null;
                        } else {
                            apiKey = cursor.getString(apiKeyIndex);
                        }
                        String brand;
                        if (cursor.isNull(brandIndex)) {
                            brand = null;
                        } else {
                            brand = cursor.getString(brandIndex);
                        }
                        // Integer reads with no null guard, as in the other branches.
                        int hasThermostat = cursor.getInt(hasThermostatIndex);
                        int thermostatOn = cursor.getInt(thermostatOnIndex);
                        int temperatureAmbient = cursor.getInt(temperatureAmbientIndex);
                        int temperatureSetPoint = cursor.getInt(temperatureSetPointIndex);
                        int battery = cursor.getInt(batteryIndex);
                        int pilot = cursor.getInt(pilotIndex);
                        int light = cursor.getInt(lightIndex);
                        int flameHeight = cursor.getInt(flameHeightIndex);
                        int fanSpeed = cursor.getInt(fanSpeedIndex);
                        int isHot = cursor.getInt(isHotIndex);
                        int power = cursor.getInt(powerIndex);
                        int scheduleEnabled = cursor.getInt(scheduleEnabledIndex);
                        int timeRemaining = cursor.getInt(timeRemainingIndex);
                        int prePurge = cursor.getInt(prePurgeIndex);
                        int remoteDowntime = cursor.getInt(remoteDowntimeIndex);
                        int remoteUptime = cursor.getInt(remoteUptimeIndex);
                        int remoteConnectionQuality = cursor.getInt(remoteConnectionQualityIndex);
                        int ecmLatency = cursor.getInt(ecmLatencyIndex);
                        int hasLight = cursor.getInt(hasLightIndex);
                        int hasEmberLights = cursor.getInt(hasEmberLightsIndex);
                        int emberLights = cursor.getInt(emberLightsIndex);
                        int hasSecondaryBurner = cursor.getInt(hasSecondaryBurnerIndex);
                        int secondaryBurner = cursor.getInt(secondaryBurnerIndex);
                        int hasPowerVent = cursor.getInt(hasPowerVentIndex);
                        int hasFan = cursor.getInt(hasFanIndex);
                        String ipv4Address;
                        if (cursor.isNull(ipv4AddressIndex)) {
                            ipv4Address = null;
                        } else {
                            ipv4Address = cursor.getString(ipv4AddressIndex);
                        }
                        String firmwareVersion;
                        if (cursor.isNull(firmwareVersionIndex)) {
                            firmwareVersion = null;
                        } else {
                            firmwareVersion = cursor.getString(firmwareVersionIndex);
                        }
                        String firmwareVersionString;
                        if (cursor.isNull(firmwareVersionStringIndex)) {
                            firmwareVersionString = null;
                        } else {
                            firmwareVersionString = cursor.getString(firmwareVersionStringIndex);
                        }
                        String errorsText;
                        if (cursor.isNull(errorsIndex)) {
                            errorsText = null;
                        } else {
                            errorsText = cursor.getString(errorsIndex);
                        }
                        // Throws NullPointerException if stringConverter is null. The cursor is
                        // still closed by the finally block.
                        applianceDao.stringConverter.getClass();
                        List errors = ErrorListConverter.toList(errorsText);
                        String etag;
                        if (cursor.isNull(etagIndex)) {
                            etag = null;
                        } else {
                            etag = cursor.getString(etagIndex);
                        }
                        // Read as a long so the full epoch-millisecond value reaches the Calendar.
                        long updatedOn = cursor.getLong(updatedOnIndex);
                        applianceDao.listConverter.getClass();
                        // A separate Calendar for each row, so changing one appliance's time
                        // leaves the others unchanged.
                        Calendar instance = Calendar.getInstance();
                        instance.setTimeInMillis(updatedOn);
                        // Arguments by position, in the same order as every other branch.
                        appliances.add(new Appliance(serial, locationId, name, apiKey, brand, hasThermostat, thermostatOn, temperatureAmbient, temperatureSetPoint, battery, pilot, light, flameHeight, fanSpeed, isHot, power, scheduleEnabled, timeRemaining, prePurge, remoteDowntime, remoteUptime, remoteConnectionQuality, ecmLatency, hasLight, hasEmberLights, emberLights, hasSecondaryBurner, secondaryBurner, hasPowerVent, hasFan, ipv4Address, firmwareVersion, firmwareVersionString, errors, etag, instance));
                    }
                    // Returned before the finally block runs. The list is complete by then.
                    return appliances;
                } finally {
                    // The statement is kept, just as for type 0.
                    cursor.close();
                }
            }
            // Reached through call() only for type 3. Any other type outside 0 and 1 reaches it
            // only when this method is called directly. In every such case the statement is
            // released after this single run.
            default: {
                // Runs the statement for the single-use path. A throw here, before the try, skips
                // both the close and the release.
                Cursor cursor = DBUtil.query(applianceDao.__db, databaseConnection, false, null);
                try {
                    // The same column lookups as types 0 and 1. A missing column throws here, and
                    // the finally block then closes the cursor and releases the statement.
                    int serialIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serial");
                    int locationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location_id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int apiKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "api_key");
                    int brandIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brand");
                    int hasThermostatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_thermostat");
                    int thermostatOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thermostat_on");
                    int temperatureAmbientIndex = CursorUtil.getColumnIndexOrThrow(cursor, "temperature_ambient");
                    int temperatureSetPointIndex = CursorUtil.getColumnIndexOrThrow(cursor, "temperature_set_point");
                    int batteryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "battery");
                    int pilotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pilot");
                    int lightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "light");
                    int flameHeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flame_height");
                    int fanSpeedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fan_speed");
                    int isHotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_hot");
                    int powerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "power");
                    int scheduleEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "schedule_enabled");
                    int timeRemainingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_remaining");
                    int prePurgeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pre_purge");
                    int remoteDowntimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remote_downtime");
                    int remoteUptimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remote_uptime");
                    int remoteConnectionQualityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remote_connection_quality");
                    int ecmLatencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ecm_latency");
                    int hasLightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_light");
                    int hasEmberLightsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_ember_lights");
                    int emberLightsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ember_lights");
                    int hasSecondaryBurnerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_secondary_burner");
                    int secondaryBurnerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "secondary_burner");
                    int hasPowerVentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_power_vent");
                    int hasFanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_fan");
                    int ipv4AddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ipv4_address");
                    int firmwareVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firmware_version");
                    int firmwareVersionStringIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firmware_version_string");
                    int errorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "errors");
                    int etagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "etag");
                    int updatedOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedOn");
                    // Presized to the row count, so appends never resize the list.
                    ArrayList appliances = new ArrayList(cursor.getCount());
                    // Reads every row in cursor order and returns an empty list when there are
                    // none.
                    while (cursor.moveToNext()) {
                        String serial;
                        if (cursor.isNull(serialIndex)) {
                            serial = null;
                        } else {
                            serial = cursor.getString(serialIndex);
                        }
                        String locationId;
                        if (cursor.isNull(locationIdIndex)) {
                            locationId = null;
                        } else {
                            locationId = cursor.getString(locationIdIndex);
                        }
                        String name;
                        if (cursor.isNull(nameIndex)) {
                            name = null;
                        } else {
                            name = cursor.getString(nameIndex);
                        }
                        String apiKey;
                        if (cursor.isNull(apiKeyIndex)) {
                            apiKey = null;
                        } else {
                            apiKey = cursor.getString(apiKeyIndex);
                        }
                        String brand;
                        if (cursor.isNull(brandIndex)) {
                            brand = null;
                        } else {
                            brand = cursor.getString(brandIndex);
                        }
                        // Integer reads with no null guard, as in the other branches.
                        int hasThermostat = cursor.getInt(hasThermostatIndex);
                        int thermostatOn = cursor.getInt(thermostatOnIndex);
                        int temperatureAmbient = cursor.getInt(temperatureAmbientIndex);
                        int temperatureSetPoint = cursor.getInt(temperatureSetPointIndex);
                        int battery = cursor.getInt(batteryIndex);
                        int pilot = cursor.getInt(pilotIndex);
                        int light = cursor.getInt(lightIndex);
                        int flameHeight = cursor.getInt(flameHeightIndex);
                        int fanSpeed = cursor.getInt(fanSpeedIndex);
                        int isHot = cursor.getInt(isHotIndex);
                        int power = cursor.getInt(powerIndex);
                        int scheduleEnabled = cursor.getInt(scheduleEnabledIndex);
                        int timeRemaining = cursor.getInt(timeRemainingIndex);
                        int prePurge = cursor.getInt(prePurgeIndex);
                        int remoteDowntime = cursor.getInt(remoteDowntimeIndex);
                        int remoteUptime = cursor.getInt(remoteUptimeIndex);
                        int remoteConnectionQuality = cursor.getInt(remoteConnectionQualityIndex);
                        int ecmLatency = cursor.getInt(ecmLatencyIndex);
                        int hasLight = cursor.getInt(hasLightIndex);
                        int hasEmberLights = cursor.getInt(hasEmberLightsIndex);
                        int emberLights = cursor.getInt(emberLightsIndex);
                        int hasSecondaryBurner = cursor.getInt(hasSecondaryBurnerIndex);
                        int secondaryBurner = cursor.getInt(secondaryBurnerIndex);
                        int hasPowerVent = cursor.getInt(hasPowerVentIndex);
                        int hasFan = cursor.getInt(hasFanIndex);
                        String ipv4Address;
                        if (cursor.isNull(ipv4AddressIndex)) {
                            ipv4Address = null;
                        } else {
                            ipv4Address = cursor.getString(ipv4AddressIndex);
                        }
                        String firmwareVersion;
                        if (cursor.isNull(firmwareVersionIndex)) {
                            firmwareVersion = null;
                        } else {
                            firmwareVersion = cursor.getString(firmwareVersionIndex);
                        }
                        String firmwareVersionString;
                        if (cursor.isNull(firmwareVersionStringIndex)) {
                            firmwareVersionString = null;
                        } else {
                            firmwareVersionString = cursor.getString(firmwareVersionStringIndex);
                        }
                        String errorsText;
                        if (cursor.isNull(errorsIndex)) {
                            errorsText = null;
                        } else {
                            errorsText = cursor.getString(errorsIndex);
                        }
                        // The NullPointerException check on stringConverter before the errors text
                        // is converted.
                        applianceDao.stringConverter.getClass();
                        List errors = ErrorListConverter.toList(errorsText);
                        String etag;
                        if (cursor.isNull(etagIndex)) {
                            etag = null;
                        } else {
                            etag = cursor.getString(etagIndex);
                        }
                        // A long read of the stored milliseconds.
                        long updatedOn = cursor.getLong(updatedOnIndex);
                        applianceDao.listConverter.getClass();
                        // A Calendar per row, so appliances in the list do not share one instance.
                        Calendar instance = Calendar.getInstance();
                        instance.setTimeInMillis(updatedOn);
                        // The same positional construction as in the other four branches.
                        appliances.add(new Appliance(serial, locationId, name, apiKey, brand, hasThermostat, thermostatOn, temperatureAmbient, temperatureSetPoint, battery, pilot, light, flameHeight, fanSpeed, isHot, power, scheduleEnabled, timeRemaining, prePurge, remoteDowntime, remoteUptime, remoteConnectionQuality, ecmLatency, hasLight, hasEmberLights, emberLights, hasSecondaryBurner, secondaryBurner, hasPowerVent, hasFan, ipv4Address, firmwareVersion, firmwareVersionString, errors, etag, instance));
                    }
                    // The list is returned, and after that the finally block closes the cursor and
                    // releases the statement.
                    return appliances;
                } finally {
                    // Closes the cursor first, whether the mapping succeeded or threw.
                    cursor.close();
                    // Releases the statement within the same finally, so it happens once per run.
                    // The loader should not be called again after this.
                    databaseConnection.release();
                }
            }
        }
    }
}
