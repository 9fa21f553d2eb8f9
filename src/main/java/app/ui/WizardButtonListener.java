/*
 * Handles button clicks for a set of screens, mostly the steps of the appliance setup wizard plus
 * several settings and control screens. The kind fixed at construction picks a branch, and most
 * branches cast the stored fragment to the type they expect, so a kind paired with the wrong
 * fragment fails with a ClassCastException. The wizard branches pass data forward through the
 * LocalNetworkViewModel: the location name, zip code and Wi-Fi password, then the appliance name,
 * are written into it before navigating on. The failure branch cancels that view model's jobs and
 * clears those fields again.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;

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
import app.firmware.LocalNetworkViewModel;
import app.firmware.LocationListViewModel;
import app.firmware.RepositoryViewModel;
import app.firmware.ChangePasswordJob;
import app.util.UiUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import org.koin.androidx.viewmodel.ext.android.LifecycleOwnerExtKt;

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
        // Both locals start null and serve only as fallbacks: serial is what the update dialog
        // receives when no appliance is selected, and location is what kind 12 stores when no
        // location is selected.
        Location location = null;
        String serial = null;
        switch (kind) {
            case 0: {
                AddLocationUserFragment addUserFragment = (AddLocationUserFragment) fragment;
                // The keyboard is hidden before navigating up, so it does not stay open over the
                // previous screen.
                UiUtils.hideKeyboard(addUserFragment);
                NavHostFragment.findNavController(addUserFragment).navigateUp();
                return;
            }
            case 1: {
                ChangePasswordFragment passwordFragment = (ChangePasswordFragment) fragment;
                String password = String.valueOf(((TextInputEditText) passwordFragment.binding.newPasswordInput).getText());
                TextInputLayout layout;
                String error;
                // Checks run in order and stop at the first failure, which alone gets an error:
                // empty new password, password under four characters, empty confirmation, then a
                // mismatch. For example, "abc" gets the invalid-password error and the
                // confirmation is never read.
                if (password.length() != 0) {
                    if (password.length() > 0 && password.length() > 3) {
                        ((TextInputLayout) passwordFragment.binding.newPasswordLayout).setError(null);
                        String confirmation = String.valueOf(((TextInputEditText) passwordFragment.binding.confirmPasswordInput).getText());
                        // The new password has passed by now, so its layout error was cleared just
                        // above, before the confirmation is checked.
                        if (confirmation.length() == 0) {
                            layout = (TextInputLayout) passwordFragment.binding.confirmPasswordLayout;
                            error = passwordFragment.getString(R.string.error_empty_field);
                        } else {
                            if (password.equals(confirmation)) {
                                ((TextInputLayout) passwordFragment.binding.confirmPasswordLayout).setError(null);
                                UiUtils.hideKeyboard(passwordFragment);
                                RepositoryViewModel viewModel = (RepositoryViewModel) passwordFragment.viewModel.getValue();
                                // Posting an EmptyEvent marks the change as in progress before the
                                // coroutine in the view model's scope runs with the new password.
                                viewModel.state.setValue(new EmptyEvent());
                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChangePasswordJob(viewModel, password, null));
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
                // Each failing path above only picks the layout and the message; this single
                // setError call applies them.
                layout.setError(error);
                return;
            }
            case 2: {
                Fragment heaterFragment = (FlameControlFragment) fragment;
                FragmentActivity activity = heaterFragment.requireActivity();
                // The dialog is built on the activity and shows only a message with an OK button.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(R.string.manual_heater_toggle_dialog_message);
                builder.setPositiveButton(R.string.ok, new DialogDismissListener(0));
                builder.show();
                return;
            }
            case 3: {
                Fragment detailsFragment = (LocationDetailsFragment) fragment;
                // The location id is read from the details screen's navigation arguments and
                // handed to the user-management destination.
                String locationId = LocationDetailsFragmentArgs.fromBundle(detailsFragment.requireArguments()).getLocationId();
                NavHostFragment.findNavController(detailsFragment).navigate(new ActionManageLocationUsers(locationId));
                return;
            }
            case 4: {
                MiscControlsFragment infoFragment = (MiscControlsFragment) fragment;
                UpdateFireplaceDialog updateDialog = new UpdateFireplaceDialog();
                Bundle bundle = new Bundle();
                // The serial comes from the appliance selected in the screen's appliance view
                // model.
                Appliance appliance = infoFragment.getApplianceViewModel().selectedAppliance;
                // With no selected appliance, the serial put in the bundle is null.
                bundle.putString("serial", appliance != null ? appliance.serial : serial);
                updateDialog.setArguments(bundle);
                // Makes the update dialog non-cancelable.
                updateDialog.setCancelable(false);
                Dialog dialog = updateDialog.getDialog();
                if (dialog != null) {
                    dialog.setCancelable(false);
                }
                updateDialog.show(infoFragment.getChildFragmentManager(), "UPDATE_FRAGMENT");
                return;
            }
            case 5: {
                Fragment temperatureFragment = (TemperatureControlFragment) fragment;
                Context context = temperatureFragment.getContext();
                // requireNonNull throws a NullPointerException right away when the fragment has no
                // context, such as after it is detached.
                Objects.requireNonNull(context);
                // Unlike kind 2, this dialog uses the IntelliFire light dialog style and has a
                // title.
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.IntelliFire_Light_Dialog);
                builder.setTitle(R.string.temperature_conversion);
                builder.setMessage(R.string.temperature_message);
                builder.setPositiveButton(R.string.ok, new DialogDismissListener(1));
                builder.create().show();
                return;
            }
            case 6: {
                // This branch casts nothing, so kind 6 works with a fragment of any type.
                Fragment pageFragment = fragment;
                NavHostFragment.findNavController(pageFragment).navigateUp();
                return;
            }
            case 7: {
                DialogFragment dialogFragment = (UpdateFireplaceDialog) fragment;
                dialogFragment.dismiss();
                return;
            }
            case 8: {
                // Resets the wizard state and returns to the greeting screen.
                WizardFailureFragment failureFragment = (WizardFailureFragment) fragment;
                LocalNetworkViewModel viewModel = (LocalNetworkViewModel) failureFragment.failureViewModel.getValue();
                // Each job is cancelled only when present, and before the fields are cleared, so
                // work from the failed attempt is stopped first.
                Job setupTask = viewModel.loadJob;
                if (setupTask != null) {
                    setupTask.cancel(null);
                }
                Job statusTask = viewModel.searchJob;
                if (statusTask != null) {
                    statusTask.cancel(null);
                }
                viewModel.selectedLocation = null;
                viewModel.serialNumber = null;
                viewModel.applianceName = null;
                viewModel.localCredentials = null;
                // Setting the live data to null lets observers see an empty state rather than the
                // failed attempt's values.
                viewModel.configurationState.setValue(null);
                viewModel.saveEvent.setValue(null);
                viewModel.foundNetworks.setValue(null);
                // Passing false keeps the greeting screen and removes every wizard screen above
                // it.
                NavHostFragment.findNavController(failureFragment).popBackStack(R.id.wizardGreetingFragment, false);
                return;
            }
            case 9: {
                WizardSetApplianceBrandFragment brandFragment = (WizardSetApplianceBrandFragment) fragment;
                // When a location is already selected, the wizard goes straight to configuring the
                // appliance. Otherwise it gets a LocationListViewModel and observes its locations
                // with LiveDataObserver kind 13, tied to this fragment's lifecycle.
                if (brandFragment.getViewmodel().selectedLocation != null) {
                    NavHostFragment.findNavController(brandFragment).navigate(new ActionOnlyNavDirections(R.id.action_configure_appliance));
                } else {
                    LocationListViewModel brandViewModel = (LocationListViewModel) LifecycleOwnerExtKt.getViewModel(brandFragment, Reflection.getOrCreateKotlinClass(LocationListViewModel.class), null, null);
                    LiveDataObserver observer = new LiveDataObserver(13, brandFragment);
                    brandViewModel.locations.observe(brandFragment, observer);
                }
                return;
            }
            case 10: {
                WizardSetApplianceNameFragment nameFragment = (WizardSetApplianceNameFragment) fragment;
                LocalNetworkViewModel viewModel = nameFragment.getViewmodel();
                // The name is stored as typed, even when empty, since no check runs here; only
                // then does navigation move on to finishing the setup.
                viewModel.applianceName = String.valueOf(((TextInputEditText) nameFragment.binding.nameInput).getText());
                UiUtils.hideKeyboard(nameFragment);
                NavHostFragment.findNavController(nameFragment).navigate(new ActionOnlyNavDirections(R.id.action_finish_setup));
                return;
            }
            case 11: {
                WizardSetLocationNameFragment locationFragment = (WizardSetLocationNameFragment) fragment;
                String zipCode = String.valueOf(((TextInputEditText) locationFragment.binding.zipCodeInput).getText());
                // An invalid zip code sets an error on its field and stays on this screen; the
                // name is read only once the zip code passes.
                if (!UiUtils.isValidZipCode(zipCode)) {
                    ((TextInputEditText) locationFragment.binding.zipCodeInput).setError(locationFragment.getString(R.string.error_invalid_zip_code));
                } else {
                    String name = String.valueOf(((TextInputEditText) locationFragment.binding.nameInput).getText());
                    LocalNetworkViewModel viewModelLazy = locationFragment.getViewmodel();
                    Location current = viewModelLazy.selectedLocation;
                    Location updated;
                    // Keeps the current location with the new name and zip code, or starts a new one.
                    if (current == null || (updated = current.copy(current.id, name, zipCode, current.wiFiSsid, current.wiFiPassword, current.temperature, current.temperatureUpdatedOn)) == null) {
                        // The new location has an empty id, an empty Wi-Fi name and password,
                        // temperature 0.0 and timestamp 0, with only the name and zip code set.
                        updated = new Location("", name, zipCode, "", "", 0.0F, 0L);
                    }
                    viewModelLazy.selectedLocation = updated;
                    NavHostFragment.findNavController(locationFragment).navigate(new ActionOnlyNavDirections(R.id.action_set_location_wifi));
                }
                return;
            }
            case 12: {
                WizardSetLocationWiFiPasswordFragment wifiFragment = (WizardSetLocationWiFiPasswordFragment) fragment;
                LocalNetworkViewModel viewModel = wifiFragment.getViewmodel();
                Location current = viewModel.selectedLocation;
                // With no selected location there is nothing to copy, so selectedLocation becomes
                // null from the local above and the wizard still moves on.
                if (current != null) {
                    // Keeps the current location with the entered Wi-Fi password.
                    location = current.copy(current.id, current.name, current.postalCode, current.wiFiSsid,
                            String.valueOf(((TextInputEditText) wifiFragment.binding.passwordInput).getText()), current.temperature, current.temperatureUpdatedOn);
                }
                viewModel.selectedLocation = location;
                // The next step is appliance configuration, the same destination kind 9 uses when
                // a location is already set.
                NavHostFragment.findNavController(wifiFragment).navigate(new ActionOnlyNavDirections(R.id.action_configure_appliance));
                return;
            }
            default: {
                Fragment successFragment = (WizardSuccessFragment) fragment;
                FragmentActivity activity = successFragment.requireActivity();
                // Starting MainActivity and then finishing this activity removes the wizard from
                // the task, so Back from the main screen does not return into it.
                successFragment.startActivity(new Intent(activity, MainActivity.class));
                successFragment.requireActivity().finish();
                return;
            }
        }
    }
}
