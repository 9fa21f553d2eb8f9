package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelmevia.intellifire.android.AddLocationUserFragment;
import com.pelmevia.intellifire.android.ChangePasswordFragment;
import com.pelmevia.intellifire.android.LocationDetailsFragment;
import com.pelmevia.intellifire.android.MainActivity;
import com.pelmevia.intellifire.android.R;
import com.pelmevia.intellifire.android.WizardFailureFragment;
import com.pelmevia.intellifire.android.WizardSetApplianceBrandFragment;
import com.pelmevia.intellifire.android.WizardSetApplianceNameFragment;
import com.pelmevia.intellifire.android.WizardSetLocationNameFragment;
import com.pelmevia.intellifire.android.WizardSetLocationWiFiPasswordFragment;
import com.pelmevia.intellifire.android.WizardSuccessFragment;
import com.pelmevia.intellifire.android.data.Appliance;
import com.pelmevia.intellifire.android.data.Location;

import java.util.Objects;

import app.appliances.EmptyEvent;
import app.common.BoolUtils;
import app.concurrent.BackgroundTask;
import app.delegates.LazyValue;
import app.dialog.DialogBuilder;
import app.firmware.ChangePasswordViewModel;
import app.firmware.SetupWizardViewModel;
import app.firmware.UpdatePasswordAction;
import app.firmware.WizardBrandViewModel;
import app.jobs.Jobs;
import app.lifecycle.CursorColumns;
import app.navigation.ActionOnlyDirections;
import app.runtime.ViewModelResolver;
import app.support.Reflection;

// kind selects which fragment's button this listener handles.
public final class WizardButtonListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public WizardButtonListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        Location location = null;
        String serial = null;
        // Each kind casts fragment to one specific type, so pairing a kind with another fragment
        // throws ClassCastException. Any kind above 12 is handled as the success screen.
        switch (kind) {
            case 0: {
                AddLocationUserFragment addUserFragment = (AddLocationUserFragment) fragment;
                BoolUtils.hideKeyboard(addUserFragment);
                com.bumptech.glide.c_2.r(addUserFragment).n();
                return;
            }
            case 1: {
                ChangePasswordFragment passwordFragment = (ChangePasswordFragment) fragment;
                String password = String.valueOf(((TextInputEditText) passwordFragment.binding.newPasswordInput).getText());
                TextInputLayout layout;
                String error;
                // Checks run in order: empty new password, length, empty confirmation, then
                // mismatch. Only the first failing check sets an error, and only on its own
                // layout.
                if (password.length() != 0) {
                    // Passes at 4 or more characters; "abc" gets error_invalid_password.
                    if (password.length() > 0 && password.length() > 3) {
                        ((TextInputLayout) passwordFragment.binding.newPasswordLayout).setError(null);
                        String confirmation = String.valueOf(((TextInputEditText) passwordFragment.binding.confirmPasswordInput).getText());
                        if (confirmation.length() == 0) {
                            layout = (TextInputLayout) passwordFragment.binding.confirmPasswordLayout;
                            error = passwordFragment.getString(R.string.error_empty_field);
                        } else {
                            if (password.equals(confirmation)) {
                                ((TextInputLayout) passwordFragment.binding.confirmPasswordLayout).setError(null);
                                BoolUtils.hideKeyboard(passwordFragment);
                                ChangePasswordViewModel viewModel = (ChangePasswordViewModel) passwordFragment.viewModel.getValue();
                                viewModel.state.l(new EmptyEvent());
                                // The new-password text is what gets sent; the confirmation only
                                // gates the call.
                                com.bumptech.glide.c_2.P(CursorColumns.getViewModelScope(viewModel), null, new UpdatePasswordAction(viewModel, password, null), 3);
                                return;
                            }
                            layout = (TextInputLayout) passwordFragment.binding.confirmPasswordLayout;
                            error = passwordFragment.getString(R.string.error_mismatched_passwords);
                        }
                    } else {
                        layout = (TextInputLayout) passwordFragment.binding.newPasswordLayout;
                        error = passwordFragment.getString(R.string.error_invalid_password);
                    }
                } else {
                    layout = (TextInputLayout) passwordFragment.binding.newPasswordLayout;
                    error = passwordFragment.getString(R.string.error_empty_field);
                }
                // Every failing check ends here with its layout and message; the success path has
                // already returned.
                layout.setError(error);
                return;
            }
            case 2: {
                Fragment heaterFragment = (HeaterControlFragment) fragment;
                // requireActivity throws IllegalStateException if the fragment is not attached.
                FragmentActivity activity = heaterFragment.requireActivity();
                DialogBuilder builder = new DialogBuilder(activity);
                builder.setMessage(R.string.manual_heater_toggle_dialog_message);
                builder.setPositiveButton(R.string.ok, new OkButtonListener(0));
                builder.show();
                return;
            }
            case 3: {
                Fragment detailsFragment = (LocationDetailsFragment) fragment;
                // The id comes from this fragment's own arguments; requireArguments throws
                // IllegalStateException if none were set.
                String locationId = LocationDetailsArgs.fromBundle(detailsFragment.requireArguments()).getLocationId();
                com.bumptech.glide.c_2.r(detailsFragment).l(new LocationDirections(locationId));
                return;
            }
            case 4: {
                ApplianceInfoFragment infoFragment = (ApplianceInfoFragment) fragment;
                FirmwareUpdateDialogFragment updateDialog = new FirmwareUpdateDialogFragment();
                Bundle bundle = new Bundle();
                Appliance appliance = infoFragment.getViewModel().appliance;
                // If no appliance is loaded, serial is still null here, so the dialog receives a
                // null "serial".
                bundle.putString("serial", appliance != null ? appliance.serial : serial);
                updateDialog.setArguments(bundle);
                // Makes the update dialog non-cancelable.
                updateDialog.e0 = false;
                Dialog dialog = updateDialog.j0;
                if (dialog != null) {
                    dialog.setCancelable(false);
                }
                updateDialog.Z(infoFragment.i(), "UPDATE_FRAGMENT");
                return;
            }
            case 5: {
                Fragment temperatureFragment = (TemperatureFragment) fragment;
                Context context = temperatureFragment.getContext();
                // getContext returns null once the fragment is detached; requireNonNull makes that
                // fail right away with NullPointerException.
                Objects.requireNonNull(context);
                DialogBuilder builder = new DialogBuilder(context, R.style.IntelliFire_Light_Dialog);
                builder.setTitle(R.string.temperature_conversion);
                builder.setMessage(R.string.temperature_message);
                builder.setPositiveButton(R.string.ok, new OkButtonListener(1));
                builder.create().show();
                return;
            }
            case 6: {
                InfoPageFragment pageFragment = (InfoPageFragment) fragment;
                com.bumptech.glide.c_2.r(pageFragment).m();
                return;
            }
            case 7: {
                DialogFragment dialogFragment = (FirmwareUpdateDialogFragment) fragment;
                dialogFragment.X(false, false);
                return;
            }
            case 8: {
                // Resets the wizard state and returns to the greeting screen.
                WizardFailureFragment failureFragment = (WizardFailureFragment) fragment;
                SetupWizardViewModel viewModel = (SetupWizardViewModel) failureFragment.viewModel.getValue();
                // Either task may be null; only non-null ones are cancelled.
                BackgroundTask setupTask = viewModel.setupTask;
                if (setupTask != null) {
                    Jobs.cancel(setupTask);
                }
                BackgroundTask statusTask = viewModel.statusTask;
                if (statusTask != null) {
                    Jobs.cancel(statusTask);
                }
                // All four wizard fields and the three live values are cleared, so nothing from
                // the failed attempt carries into the next run.
                viewModel.location = null;
                viewModel.applianceSerial = null;
                viewModel.applianceName = null;
                viewModel.applianceBrand = null;
                viewModel.setupProgress.l(null);
                viewModel.setupStatus.l(null);
                viewModel.setupResult.l(null);
                com.bumptech.glide.c_2.r(failureFragment).o(R.id.wizardGreetingFragment, false);
                return;
            }
            case 9: {
                WizardSetApplianceBrandFragment brandFragment = (WizardSetApplianceBrandFragment) fragment;
                // If a location is already set, the flow goes straight to appliance configuration.
                // Otherwise this click only attaches an observer of kind 13 to the brand view
                // model's state.
                if (((SetupWizardViewModel) brandFragment.viewModel.getValue()).location != null) {
                    com.bumptech.glide.c_2.r(brandFragment).l(new ActionOnlyDirections(R.id.action_configure_appliance));
                } else {
                    WizardBrandViewModel brandViewModel = (WizardBrandViewModel) ViewModelResolver.resolve(brandFragment, Reflection.factory.getOrCreateKotlinClass(WizardBrandViewModel.class), null);
                    FragmentEventObserver observer = new FragmentEventObserver(13, brandFragment);
                    brandViewModel.state.e(brandFragment, observer);
                }
                return;
            }
            case 10: {
                WizardSetApplianceNameFragment nameFragment = (WizardSetApplianceNameFragment) fragment;
                SetupWizardViewModel viewModel = (SetupWizardViewModel) nameFragment.viewModel.getValue();
                // The name is stored as typed, without validation; an empty field stores an empty
                // name.
                viewModel.applianceName = String.valueOf(((TextInputEditText) nameFragment.binding.nameInput).getText());
                BoolUtils.hideKeyboard(nameFragment);
                com.bumptech.glide.c_2.r(nameFragment).l(new ActionOnlyDirections(R.id.action_finish_setup));
                return;
            }
            case 11: {
                WizardSetLocationNameFragment locationFragment = (WizardSetLocationNameFragment) fragment;
                String zipCode = String.valueOf(((TextInputEditText) locationFragment.binding.zipCodeInput).getText());
                // An invalid zip code only marks the field; the stored location and the current
                // screen stay unchanged.
                if (!BoolUtils.isValidZipCode(zipCode)) {
                    ((TextInputEditText) locationFragment.binding.zipCodeInput).setError(locationFragment.getString(R.string.error_invalid_zip_code));
                } else {
                    String name = String.valueOf(((TextInputEditText) locationFragment.binding.nameInput).getText());
                    LazyValue viewModelLazy = locationFragment.viewModel;
                    Location current = ((SetupWizardViewModel) viewModelLazy.getValue()).location;
                    Location updated;
                    // Keeps the current location with the new name and zip code, or starts a new one.
                    if (current == null || (updated = Location.copy(current, name, zipCode, null, null, 0.0F, 0L, 121)) == null) {
                        // Also used when copy returns null. Here only the name and zip code come
                        // from the form.
                        updated = new Location("", name, zipCode, "", "", 0.0F, 0L, 96, null);
                    }
                    ((SetupWizardViewModel) viewModelLazy.getValue()).location = updated;
                    com.bumptech.glide.c_2.r(locationFragment).l(new ActionOnlyDirections(R.id.action_set_location_wifi));
                }
                return;
            }
            case 12: {
                WizardSetLocationWiFiPasswordFragment wifiFragment = (WizardSetLocationWiFiPasswordFragment) fragment;
                LazyValue viewModelLazy = wifiFragment.viewModel;
                SetupWizardViewModel viewModel = (SetupWizardViewModel) viewModelLazy.getValue();
                Location current = ((SetupWizardViewModel) viewModelLazy.getValue()).location;
                // If no location is stored, location keeps its initial null, viewModel.location is
                // set to null, and navigation still happens.
                if (current != null) {
                    // Keeps the current location with the entered Wi-Fi password.
                    location = Location.copy(current, null, null, null,
                            String.valueOf(((TextInputEditText) wifiFragment.binding.passwordInput).getText()), 0.0F, 0L, 111);
                }
                viewModel.location = location;
                com.bumptech.glide.c_2.r(wifiFragment).l(new ActionOnlyDirections(R.id.action_configure_appliance));
                return;
            }
            default: {
                Fragment successFragment = (WizardSuccessFragment) fragment;
                FragmentActivity activity = successFragment.requireActivity();
                // MainActivity is started first and the hosting activity is then finished, so Back
                // does not return to the wizard.
                successFragment.startActivity(new Intent(activity, MainActivity.class));
                successFragment.requireActivity().finish();
                return;
            }
        }
    }
}
