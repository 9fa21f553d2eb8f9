/*
 * Routes LiveData changes to one of several screens, chosen by the id fixed at construction, with
 * first and second holding the objects that screen's branch needs. Ids 0, 2 and 6 track a request:
 * an EmptyEvent opens a loading dialog stored on the fragment, and a ContentEvent or ErrorEvent
 * dismisses it and shows the outcome. Ids 1 and 9 only report unhandled errors, 3 and 4 fill a
 * delete-confirmation dialog, 5 and 7 react to a temperature unit, and 8 follows an appliance's
 * timer. Any other id forwards a value to a wrapped observer only while a pending flag is set,
 * clearing that flag.
 */
package app.ui;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.pelmevia.intellifire.android.AddLocationUserFragment;
import com.pelmevia.intellifire.android.ApplianceControlFragment;
import com.pelmevia.intellifire.android.ChangePasswordFragment;
import com.pelmevia.intellifire.android.EditApplianceFragment;
import com.pelmevia.intellifire.android.LocationSettingsFragment;
import com.pelmevia.intellifire.android.R;
import com.pelmevia.intellifire.android.SettingsFragment;
import com.pelmevia.intellifire.android.data.Appliance;
import com.pelmevia.intellifire.android.data.Location;
import com.pelmevia.intellifire.android.data.TemperatureUnit;
import com.pelmevia.intellifire.android.widget.SeekArcEx;
import com.pelmevia.intellifire.android.widget.ToggleWithHeadlineLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;
import app.databinding.FlameProgressBinding;
import app.util.UiUtils;
import java.net.URLDecoder;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import app.firmware.AuthScreen;
import app.firmware.AuthViewModel;
import app.appliances.BaseEvent;
import app.appliances.ErrorEvent;
import app.appliances.ContentEvent;
import app.appliances.EmptyEvent;
import listeners.ItemSelectedListener;
import viewmodel.OneTimeObserver;


import java.util.ArrayList;

/**
 * Observer shared by several screens; {@code id} selects which one it serves.
 */
public final class FragmentStateObserver implements Observer {
    /**
     * Selects the branch in onChanged and fixes how first and second are cast, so the objects
     * passed to the constructor must match the id.
     */
    public final int id;
    /**
     * The owning fragment or dialog fragment for ids 0 to 6 and 9, an Appliance for 7, a
     * Ref.ObjectRef holding the last appliance for 8, and a OneTimeObserver otherwise.
     */
    public final Object first;
    /**
     * A View for ids 0, 1, 2, 5, 6 and 9, an AlertDialog for 3 and 4, the fragment for 7 and 8,
     * and the observer to forward to otherwise.
     */
    public final Object second;

    public FragmentStateObserver(Object first, int id, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    /**
     * Runs on every LiveData change; each branch returns at its end, so no case falls through.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // Each case casts value to its own type, so the LiveData this observer is attached to must
        // emit what the chosen id expects, or a ClassCastException follows.
        switch (id) {
            case 0:
                {
                    AddLocationUserFragment fragment = (AddLocationUserFragment) first;
                    View view = (View) second;
                    // A null value matches none of the instanceof tests below, so it is ignored.
                    BaseEvent event = (BaseEvent) value;
                    // Both success and error reset loadingDialog to null, so the next EmptyEvent
                    // builds a new dialog.
                    if (event instanceof ContentEvent) {
                        DialogFragment dialog = fragment.loadingDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        fragment.loadingDialog = null;
                        // Leaves this screen once the request succeeds.
                        NavHostFragment.findNavController(fragment).popBackStack();
                    } else if (event instanceof ErrorEvent) {
                        // The dialog is dismissed only for an unhandled error; a replayed, already
                        // handled one changes nothing.
                        if (!event.handled) {
                            DialogFragment dialog = fragment.loadingDialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            fragment.loadingDialog = null;
                            ErrorEvent error = (ErrorEvent) event;
                            String message;
                            // A 422 gets this screen's own message; any other code uses the shared
                            // error description.
                            if (error.code == 422) {
                                message = fragment.getString(R.string.error_add_location_user_422);
                            } else {
                                message = UiUtils.describeError(error, fragment.requireContext());
                            }
                            UiUtils.showSnackbar(fragment, view, message, 0);
                            // Marked after showing, so later deliveries of the same event are
                            // skipped.
                            event.handled = true;
                        }
                    } else if (event instanceof EmptyEvent) {
                        // An existing instance is already shown; only a new one is shown.
                        if (fragment.loadingDialog == null) {
                            fragment.loadingDialog = new LoadingDialogFragment();
                            DialogFragment dialog = fragment.loadingDialog;
                            dialog.show(fragment.getChildFragmentManager(), "LoadingDialogFragment");
                        }
                    }
                    return;
                }
            case 1:
                {
                    // Only unhandled errors are reported; loading and success events are ignored
                    // on this screen.
                    Fragment fragment = (ApplianceControlFragment) first;
                    View view = (View) second;
                    BaseEvent event = (BaseEvent) value;
                    // Each ErrorEvent is shown once; handled keeps a replayed one from showing again.
                    if (event != null && event instanceof ErrorEvent && !event.handled) {
                        UiUtils.showSnackbar(fragment, view,
                                UiUtils.describeError((ErrorEvent) event, fragment.requireContext()), -1);
                        event.handled = true;
                    }
                    return;
                }
            case 2:
                {
                    ChangePasswordFragment fragment = (ChangePasswordFragment) first;
                    View view = (View) second;
                    BaseEvent event = (BaseEvent) value;
                    if (event != null) {
                        if (event instanceof ContentEvent) {
                            DialogFragment dialog = fragment.loadingDialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            String message = fragment.getString(R.string.new_password_applied);
                            UiUtils.showSnackbar(fragment, view, message, -1);
                            NavHostFragment.findNavController(fragment).popBackStack();
                        } else if (event instanceof EmptyEvent) {
                            // A dialog is created only when none exists, so repeated EmptyEvents
                            // show a single dialog.
                            if (fragment.loadingDialog == null) {
                                LoadingDialogFragment dialog = new LoadingDialogFragment();
                                dialog.show(fragment.getChildFragmentManager(), "LoadingDialogFragment");
                                fragment.loadingDialog = dialog;
                            }
                        } else if (event instanceof ErrorEvent) {
                            // Unlike case 0, the dialog is dismissed before the handled check, so
                            // even a replayed error clears it.
                            DialogFragment dialog = fragment.loadingDialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            fragment.loadingDialog = null;
                            if (!event.handled) {
                                ErrorEvent error = (ErrorEvent) event;
                                int code = error.code;
                                String message;
                                int resId;
                                // 404 maps to the user-does-not-exist message, 422 to the
                                // invalid-password message, and any other code to the shared
                                // description.
                                if (code != 404) {
                                    if (code != 422) {
                                        message = UiUtils.describeError(error, fragment.requireContext());
                                    } else {
                                        resId = R.string.error_invalid_password;
                                        message = fragment.getString(resId);
                                    }
                                } else {
                                    resId = R.string.error_password_reset_user_does_not_exist;
                                    message = fragment.getString(resId);
                                }
                                UiUtils.showSnackbar(fragment, view, message, -1);
                                event.handled = true;
                            }
                        }
                    }
                    return;
                }
            case 3:
                {
                    EditApplianceFragment.DeleteApplianceDialogFragment dialogFragment =
                            (EditApplianceFragment.DeleteApplianceDialogFragment) first;
                    AlertDialog dialog = (AlertDialog) second;
                    Appliance appliance = (Appliance) value;
                    // A null appliance closes the dialog; otherwise its message and Yes button are
                    // set again on each emission.
                    if (appliance == null) {
                        dialogFragment.dismiss();
                    } else {
                        // One format argument fills the placeholder in
                        // delete_appliance_confirmation_message.
                        Object[] formatArgs = new Object[1];
                        // The stored name is URL-decoded before capitalizing; for example
                        // "living%20room" becomes "Living room".
                        String name = URLDecoder.decode(appliance.name);
                        formatArgs[0] = StringsKt.capitalize(name);
                        String message = dialogFragment.getString(R.string.delete_appliance_confirmation_message, formatArgs);
                        dialog.setMessage(message);
                        // -1 is DialogInterface.BUTTON_POSITIVE
                        dialog.setButton(-1, dialogFragment.getString(R.string.yes), new DialogClickListener(dialogFragment, 3));
                    }
                    return;
                }
            case 4:
                {
                    LocationSettingsFragment.DeleteLocationDialogFragment dialogFragment =
                            (LocationSettingsFragment.DeleteLocationDialogFragment) first;
                    AlertDialog dialog = (AlertDialog) second;
                    Location location = (Location) value;
                    if (location == null) {
                        dialogFragment.dismiss();
                    } else {
                        // Unlike case 3, the location name is only capitalized, not URL-decoded.
                        String message = dialogFragment.getString(R.string.delete_location_confirmation_message, StringsKt.capitalize(location.name));
                        dialog.setMessage(message);
                        // -1 is DialogInterface.BUTTON_POSITIVE
                        dialog.setButton(-1, dialogFragment.getString(R.string.yes), new LocationDeleteListener(dialogFragment, location));
                    }
                    return;
                }
            case 5:
                {
                    SettingsFragment fragment = (SettingsFragment) first;
                    View view = (View) second;
                    TemperatureUnit unit = (TemperatureUnit) value;
                    // A null unit leaves the spinner as it is.
                    if (unit != null) {
                        TemperatureUnit[] units = TemperatureUnit.values();
                        // Labels are built in enum order, so spinner position i stands for
                        // TemperatureUnit.values()[i], and the setSelection below relies on that.
                        ArrayList list = new ArrayList<>(units.length);
                        int length = units.length;
                        for (int index = 0; index < length; index++) {
                            TemperatureUnit entry = units[index];
                            // MapsKt.getValue throws NoSuchElementException if a unit has no entry
                            // in unitLabels.
                            list.add(fragment.getString(((Number) MapsKt.getValue(fragment.unitLabels, entry)).intValue()));
                        }
                        ((Spinner) fragment.binding.unitSpinner)
                                .setAdapter(new ArrayAdapter(view.getContext(),
                                android.R.layout.simple_spinner_dropdown_item, list));
                        ((Spinner) fragment.binding.unitSpinner).setSelection(ArraysKt.indexOf(TemperatureUnit.values(), unit));
                        ((Spinner) fragment.binding.unitSpinner).setOnItemSelectedListener(new ItemSelectedListener(2, fragment));
                    }
                    return;
                }
            case 6:
                {
                    SignInOrRegisterFragment fragment = (SignInOrRegisterFragment) first;
                    View view = (View) second;
                    BaseEvent event = (BaseEvent) value;
                    if (event != null) {
                        boolean success = event instanceof ContentEvent;
                        AuthScreen forgotPassword = AuthScreen.ForgotPassword;
                        if (success) {
                            DialogFragment dialog = fragment.loadingDialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // Cleared on success so a later EmptyEvent can show a new dialog.
                            fragment.loadingDialog = null;
                            // After a successful reset on the forgot-password screen, the view
                            // model returns to sign-in and an explanation is shown; any other
                            // success finishes the activity.
                            if (fragment.getViewModel().screen.getValue() == forgotPassword) {
                                AuthViewModel viewModel = fragment.getViewModel();
                                AuthScreen signIn = AuthScreen.SignIn;
                                // The screen is switched to SignIn before the dialog appears, so
                                // the forgot-password check above is false on the next success.
                                viewModel.screen.setValue(signIn);
                                // The builder shows its dialog directly; its OK button has no
                                // listener and just closes it.
                                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                                builder.setMessage(R.string.password_reset_explained);
                                builder.setPositiveButton(R.string.ok, null);
                                builder.show();
                            } else {
                                fragment.requireActivity().finish();
                            }
                        } else if (event instanceof EmptyEvent) {
                            // Only one loading dialog is kept, as in the other request cases.
                            if (fragment.loadingDialog == null) {
                                DialogFragment dialog = new LoadingDialogFragment();
                                dialog.show(fragment.getChildFragmentManager(), "LoadingDialogFragment");
                                fragment.loadingDialog = dialog;
                            }
                        } else if (event instanceof ErrorEvent && !event.handled) {
                            ErrorEvent error = (ErrorEvent) event;
                            int code = error.code;
                            String message;
                            int resId;
                            // -4 gives the no-cookies message and 409 the duplicate-user message.
                            // 404 gives the user-does-not-exist message only on the
                            // forgot-password screen, and 422 a credentials message picked by the
                            // current screen. Every other code falls back to the shared
                            // description.
                            if (code != -4) {
                                if (code != 404) {
                                    if (code == 409) {
                                        resId = R.string.error_registration_duplicate_user;
                                        message = fragment.getString(resId);
                                    } else if (code == 422) {
                                        // Ordinals 0 and 1, the first two AuthScreen constants,
                                        // get specific messages; later constants fall back to the
                                        // shared description.
                                        int ordinal = ((AuthScreen) fragment.getViewModel().screen.getValue()).ordinal();
                                        if (ordinal == 0) {
                                            resId = R.string.error_invalid_username_or_password;
                                            message = fragment.getString(resId);
                                        } else if (ordinal == 1) {
                                            resId = R.string.error_registration_illegal_credentials;
                                            message = fragment.getString(resId);
                                        } else {
                                            message = UiUtils.describeError(error, fragment.requireContext());
                                        }
                                    } else {
                                        message = UiUtils.describeError(error, fragment.requireContext());
                                    }
                                } else if (fragment.getViewModel().screen.getValue() == forgotPassword) {
                                    message = fragment.getString(R.string.error_password_reset_user_does_not_exist);
                                } else {
                                    message = UiUtils.describeError(error, fragment.requireContext());
                                }
                            } else {
                                resId = R.string.error_server_no_cookies;
                                message = fragment.getString(resId);
                            }
                            UiUtils.showSnackbar(fragment, view, message, -1);
                            // The dialog is cleared only inside this unhandled-error branch, after
                            // the snackbar call.
                            DialogFragment dialog = fragment.loadingDialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            fragment.loadingDialog = null;
                            event.handled = true;
                        }
                    }
                    return;
                }
            case 7:
                {
                    Appliance appliance = (Appliance) first;
                    TemperatureControlFragment fragment = (TemperatureControlFragment) second;
                    TemperatureUnit unit = (TemperatureUnit) value;
                    boolean useFahrenheit;
                    if (unit == TemperatureUnit.Fahrenheit) {
                        useFahrenheit = true;
                    } else {
                        useFahrenheit = false;
                    }
                    // The range test runs on the stored value before any conversion, so it bounds
                    // the raw reading, not the Fahrenheit one.
                    float temperature = appliance.temperature;
                    double asDouble;
                    // Only plausible, non-zero readings are shown
                    if (temperature != 0.0F && (asDouble = temperature) > -90.0 && asDouble < 99.0) {
                        if (useFahrenheit) {
                            // Celsius to Fahrenheit: for example 21.5 becomes 21.5 * 9 / 5 + 32 =
                            // 70.7, shown rounded as 71.
                            temperature = temperature * 9 / 5 + 32;
                        }
                        // The unit label and, below, a new ThermostatArcListener both take the
                        // current flag, so each emission replaces the arc listener.
                        String unitLabel = fragment.getString(useFahrenheit ? R.string.fahrenheit_short : R.string.celsius_short);
                        ((TextView) fragment.binding.temperatureText).setVisibility(0);
                        ((TextView) fragment.binding.temperatureText)
                                .setText(fragment.getString(R.string.current_temperature_inside, Integer.valueOf(Math.round(temperature)), unitLabel));
                    } else {
                        // 4 is View.INVISIBLE
                        ((TextView) fragment.binding.temperatureText).setVisibility(4);
                    }
                    ((SeekArcEx) fragment.binding.temperatureSeekArc).setOnSeekArcChangeListener(new ThermostatArcListener(useFahrenheit, fragment));
                    return;
                }
            case 8:
                {
                    Ref.ObjectRef applianceRef = (Ref.ObjectRef) first;
                    TimerControlFragment fragment = (TimerControlFragment) second;
                    Appliance appliance = (Appliance) value;
                    // applianceRef keeps the last value between calls and is replaced before the
                    // null check, so after a null emission the next appliance is handled as the
                    // first one.
                    Appliance previous = (Appliance) applianceRef.element;
                    applianceRef.element = appliance;
                    // A null appliance only clears the stored reference; the views keep their last
                    // state.
                    if (appliance != null) {
                        ((ToggleWithHeadlineLayout) fragment.binding.timerToggle).setToggleCallback(new FragmentToggleCallback(2, fragment));
                        int timer = appliance.timerRemaining;
                        // First appliance: the remaining seconds are set, and the timer state
                        // follows whether the timer is non-zero.
                        if (previous == null) {
                            fragment.setRemainingSeconds(timer);
                            if (timer != 0) {
                                if (timer != 0) {
                                    fragment.setTimerActive(true);
                                }
                            } else {
                                fragment.setTimerActive(false);
                            }
                        } else {
                            // Later appliances: the seconds update only on a change. The timer is
                            // switched on only when the value goes from 0 to non-zero, and off
                            // only when it goes from non-zero to 0; for example 0 then 120 turns
                            // it on, while 120 then 90 leaves it as it was.
                            int previousTimer = previous.timerRemaining;
                            if (previousTimer != timer) {
                                fragment.setRemainingSeconds(timer);
                            }
                            if (timer != 0 || previousTimer == 0) {
                                if (timer != 0 && previousTimer == 0) {
                                    fragment.setTimerActive(true);
                                }
                            } else {
                                fragment.setTimerActive(false);
                            }
                        }
                        // Only the SLE model shows the flame progress bar.
                        if ("SLE".equals(appliance.model)) {
                            if (timer != 0) {
                                fragment.setProgressViewVisible(true);
                                // timerTotal is taken from the first non-zero timer seen while it
                                // is 0, and this method never resets it.
                                if (fragment.getViewModel().timerTotal == 0) {
                                    fragment.getViewModel().timerTotal = timer;
                                }
                                // Progress is the remaining share of that total scaled to
                                // maxProgress and rounded up; for example 300 of 600 seconds gives
                                // half of maxProgress.
                                int total = fragment.getViewModel().timerTotal;
                                ((ProgressBar) ((FlameProgressBinding) fragment.binding.flameProgressTimer).progressBar)
                                        .setProgress((int) (float) Math.ceil((float) timer / total * TimerControlFragment.maxProgress));
                            } else {
                                // A zero timer hides the progress view but leaves timerTotal as it
                                // is.
                                fragment.setProgressViewVisible(false);
                            }
                        }
                    }
                    return;
                }
            case 9:
                {
                    Fragment fragment = (TimerControlFragment) first;
                    View view = (View) second;
                    BaseEvent event = (BaseEvent) value;
                    if (event != null && event instanceof ErrorEvent && !event.handled) {
                        // Marked handled before the snackbar, unlike the other cases; repeated
                        // deliveries are skipped either way.
                        event.handled = true;
                        String message = fragment.getString(R.string.error_set_timer);
                        UiUtils.showSnackbar(fragment, view, message, -1);
                    }
                    return;
                }
            default:
                {
                    // Wraps another observer. compareAndSet clears the OneTimeObserver's pending
                    // flag in one step, so a value reaches the wrapped observer only once each
                    // time the flag is set, however many wrappers see it.
                    OneTimeObserver liveEvent = (OneTimeObserver) first;
                    Observer observer = (Observer) second;
                    // Forward only the first delivery of a pending value
                    if (liveEvent.pending.compareAndSet(true, false)) {
                        observer.onChanged(value);
                    }
                    return;
                }
        }
    }
}
