package app.appliances;

import android.os.CancellationSignal;

import com.pelmevia.intellifire.android.data.IntelliFireDatabase;

public final class LocationUserDao {
    public final z0.a0_2 database;
    public final EntityInsertAdapter locationUserInsertAdapter;
    public final ApplianceWriteAdapter locationUserWriteAdapter;

    public LocationUserDao(IntelliFireDatabase database) {
        this.database = database;
        this.locationUserInsertAdapter = new EntityInsertAdapter(this, database, 1);
        this.locationUserWriteAdapter = new ApplianceWriteAdapter(this, database, 2);
    }

    /**
     * The bound statement goes only to a kind-1 LocationUserQuery, which runs statement.A() right
     * after its single query. No reference to the CancellationSignal is kept here.
     */
    public final Object getLocationUsers(String locationId, i6.e_2 continuation) {
        z0.d0_2 statement = z0.d0_2.r("SELECT * FROM location_users WHERE location_id = ?", 1);
        if (locationId == null) {
            statement.J(1);
        } else {
            statement.K(locationId, 1);
        }
        return z0.d_2.a(this.database, new CancellationSignal(), new LocationUserQuery(this, statement, 1), continuation);
    }
}
