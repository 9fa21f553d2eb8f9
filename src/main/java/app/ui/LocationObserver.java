/*
 * Turns live data from the location settings screen into UI changes. Kind 0 fills the form from
 * the loaded location and wires the save and delete buttons. The other kinds follow delete and
 * save requests through three event types: EmptyEvent shows a loading dialog, ContentEvent
 * dismisses it with a success toast and navigation, and ErrorEvent dismisses it and shows an error
 * message.
 */
package app.ui;

import androidx.navigation.fragment.NavHostFragment;
import android.widget.Button;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputEditText;
import com.pelmevia.intellifire.android.LocationSettingsFragment;
import com.pelmevia.intellifire.android.R;
import com.pelmevia.intellifire.android.data.Location;

import app.appliances.BaseEvent;
import app.appliances.ContentEvent;
import app.appliances.EmptyEvent;
import app.appliances.ErrorEvent;
import app.util.UiUtils;
import kotlin.text.StringsKt;

// kind 0 observes the location, 1 the delete result, others the save result.
public final class LocationObserver implements Observer {
    public final int kind;
    public final LocationSettingsFragment fragment;

    public LocationObserver(LocationSettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int kind = this.kind;
        LocationSettingsFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                Location location = (Location) obj;
                // A null location leaves the screen by navigating up, so the form is never shown
                // empty.
                if (location == null) {
                    NavHostFragment.findNavController(fragment).navigateUp();
                } else {
                    ((TextInputEditText) fragment.binding.nameEditText).setText(location.name);
                    String postalCode = location.postalCode;
                    // A null or blank postal code leaves the address field as it was instead of
                    // overwriting it with nothing.
                    if (postalCode != null && !StringsKt.isBlank(postalCode)) {
                        ((TextInputEditText) fragment.binding.addressEditText).setText(postalCode);
                    }
                    ((Button) fragment.binding.saveButton).setOnClickListener(new ClickDispatcher(fragment, 3, location));
                    ((Button) fragment.binding.deleteButton).setOnClickListener(new LocationSettingsClickListener(fragment, 1));
                }
                return;
            }
            case 1: {
                BaseEvent baseEvent = (BaseEvent) obj;
                if (baseEvent instanceof ContentEvent) {
                    fragment.dismissLoadingDialog();
                    UiUtils.showToast(R.string.location_delete_success, fragment);
                    // Passing false keeps the locations list on the back stack and removes every
                    // screen above it, so the user lands on the list rather than going back a
                    // single step.
                    NavHostFragment.findNavController(fragment).popBackStack(R.id.locationsListFragment, false);
                } else if (baseEvent instanceof ErrorEvent) {
                    // The handled flag makes each error show only once; LiveData hands its latest
                    // value to a newly attached observer, and without the flag that would repeat
                    // the message.
                    if (!baseEvent.handled) {
                        fragment.dismissLoadingDialog();
                        UiUtils.showError(fragment, fragment.getString(R.string.location_delete_error) + " " + UiUtils.describeError((ErrorEvent) baseEvent, fragment.requireContext()));
                        baseEvent.handled = true;
                    }
                } else if (baseEvent instanceof EmptyEvent) {
                    // An EmptyEvent marks a request in progress; the dialog it opens is closed
                    // again by the success or error branch.
                    fragment.showLoadingDialog();
                }
                return;
            }
            default: {
                BaseEvent baseEvent = (BaseEvent) obj;
                if (baseEvent instanceof ContentEvent) {
                    fragment.dismissLoadingDialog();
                    UiUtils.showToast(R.string.save_changes_success, fragment);
                    // A successful save pops only the current screen, unlike a delete, which
                    // returns to the list.
                    NavHostFragment.findNavController(fragment).popBackStack();
                } else if (baseEvent instanceof ErrorEvent) {
                    if (!baseEvent.handled) {
                        fragment.dismissLoadingDialog();
                        UiUtils.showError(fragment, fragment.getString(R.string.save_changes_error) + " " + UiUtils.describeError((ErrorEvent) baseEvent, fragment.requireContext()));
                        baseEvent.handled = true;
                    }
                } else if (baseEvent instanceof EmptyEvent) {
                    fragment.showLoadingDialog();
                }
                return;
            }
        }
    }
}
