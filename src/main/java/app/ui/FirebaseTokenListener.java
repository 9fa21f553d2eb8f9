package app.ui;

import android.util.Log;

import app.core.ErrorMessage;
import app.listeners.TokenConsumer;
import app.mapping.UnitPredicate;
import com.pelmevia.intellifire.android.data.TemperatureUnit;

/**
 * One object serves two interfaces: it logs whether a token arrived, and it tests a temperature
 * unit.
 */
public final class FirebaseTokenListener implements UnitPredicate, TokenConsumer {
    @Override
    public void accept(Object it) {
        ErrorMessage result = (ErrorMessage) it;
        // the token itself is not written to the log
        Log.d("firebase_token", result.token != null ? "token received" : "token missing");
    }

    @Override
    public Object apply(Object it) {
        // Returns a Boolean that is true only for Fahrenheit. Input that is not a TemperatureUnit
        // fails the cast.
        return (TemperatureUnit) it == TemperatureUnit.Fahrenheit;
    }
}
