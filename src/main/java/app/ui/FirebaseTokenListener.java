/*
 * Serves two unrelated callbacks. As a task success listener it logs whether an instance-id result
 * held a token. As a function it maps a temperature unit to true only for Fahrenheit.
 */
package app.ui;

import android.util.Log;

import androidx.arch.core.util.Function;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;
import com.pelmevia.intellifire.android.data.TemperatureUnit;

public final class FirebaseTokenListener implements Function<Object, Object>, OnSuccessListener<Object> {
    @Override
    public void onSuccess(Object it) {
        InstanceIdResult result = (InstanceIdResult) it;
        // the token itself is not written to the log
        Log.d("firebase_token", result.getToken() != null ? "token received" : "token missing");
    }

    @Override
    public Object apply(Object it) {
        // A null unit yields false.
        return (TemperatureUnit) it == TemperatureUnit.Fahrenheit;
    }
}
