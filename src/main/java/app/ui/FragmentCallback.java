/*
 * Function1 adapter that routes one-argument UI callbacks to a method of a fragment, the receiver
 * passed in. kind picks both the reflection metadata handed to FunctionReferenceImpl (owner class,
 * method name and JVM signature) and the branch that invoke runs. The receiver must therefore be
 * the fragment type that kind implies, or the cast fails. invoke casts the argument, performs the
 * action (navigate, show a dialog, update a view model or enable a button) and returns Unit.
 */
package app.ui;

import android.os.Bundle;
import android.widget.Button;

import androidx.navigation.fragment.NavHostFragment;

import app.appliances.LocationUser;
import app.util.BrandLookup;
import kotlin.jvm.functions.Function1;
import app.databinding.ApplianceBinding;
import app.firmware.LocalNetworkViewModel;
import app.core.ThreeViewBinding;
import kotlin.jvm.internal.Intrinsics;

import com.pelmevia.intellifire.android.LocationDetailsFragment;
import com.pelmevia.intellifire.android.LocationsListFragment;
import com.pelmevia.intellifire.android.ManageLocationUsersFragment;
import com.pelmevia.intellifire.android.WizardLocationSelectionFragment;
import com.pelmevia.intellifire.android.WizardSelectLocationWiFiFragment;
import com.pelmevia.intellifire.android.WizardSetApplianceBrandFragment;
import com.pelmevia.intellifire.android.data.Appliance;
import com.pelmevia.intellifire.android.data.Location;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FragmentCallback extends FunctionReferenceImpl implements Function1 {
    // Selects which fragment method this reference is bound to
    public final int kind;

    /**
     * Shared by kinds 1 and 3, which both take a Location. Kind 1 opens location details by ID;
     * any other kind stores the choice in the wizard view model and enables Next.
     */
    public void handleLocation(Location location) {
        int kind = this.kind;
        Object receiver = this.receiver;
        switch (kind) {
            case 1:
                LocationsListFragment locationsListFragment = (LocationsListFragment) receiver;
                Intrinsics.checkNotNullParameter(location, "p0");
                // The result of getClass() is unused; the call throws NullPointerException if the
                // receiver is null.
                locationsListFragment.getClass();
                NavHostFragment.findNavController(locationsListFragment).navigate(new LocationDetailsDirections(location.id));
                return;
            default:
                WizardLocationSelectionFragment wizardLocationSelectionFragment = (WizardLocationSelectionFragment) receiver;
                Intrinsics.checkNotNullParameter(location, "p0");
                ((LocalNetworkViewModel) wizardLocationSelectionFragment.wizardViewModel.getValue()).selectedLocation = location;
                ThreeViewBinding selectionBinding = wizardLocationSelectionFragment.binding;
                // throwUninitializedPropertyAccessException always throws, so the throw null after
                // it is never reached.
                if (selectionBinding != null) {
                    ((Button) selectionBinding.nextButton).setEnabled(true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }

    public FragmentCallback(int kind, Object receiver) {
        // Arity 1 matches Function1. The origin, name and signature come from kind, so the
        // reference describes the fragment method it stands for.
        super(1, receiver, originFor(kind), nameFor(kind), signatureFor(kind), 0);
        this.kind = kind;
    }

    private static Class<?> originFor(int kind) {
        switch (kind) {
            case 1:
                return LocationsListFragment.class;
            case 2:
                return ManageLocationUsersFragment.class;
            case 3:
                return WizardLocationSelectionFragment.class;
            case 4:
                return WizardSelectLocationWiFiFragment.class;
            case 5:
                return WizardSetApplianceBrandFragment.class;
            default:
                return LocationDetailsFragment.class;
        }
    }

    private static String nameFor(int kind) {
        switch (kind) {
            case 1:
            // Kinds 1 and 3 share a name and signature because both fragments handle the same
            // onLocationSelected(Location) call.
            case 3:
                return "onLocationSelected";
            case 2:
                return "onDeleteUserClick";
            case 4:
                return "onSsidSelected";
            case 5:
                return "onBrandSelected";
            default:
                return "onApplianceSelected";
        }
    }

    private static String signatureFor(int kind) {
        switch (kind) {
            case 1:
            case 3:
                return "onLocationSelected(Lcom/pelmevia/intellifire/android/data/Location;)V";
            case 2:
                return "onDeleteUserClick(Lcom/pelmevia/intellifire/android/data/LocationUser;)V";
            case 4:
                return "onSsidSelected(Ljava/lang/String;)V";
            case 5:
                return "onBrandSelected(Lcom/pelmevia/intellifire/android/Brand;)V";
            default:
                return "onApplianceSelected(Lcom/pelmevia/intellifire/android/data/Appliance;)V";
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                Appliance appliance = (Appliance) argument;
                Intrinsics.checkNotNullParameter(appliance, "p0");
                LocationDetailsFragment locationDetailsFragment = (LocationDetailsFragment) this.receiver;
                locationDetailsFragment.getClass();
                // The control screen receives the appliance serial and the theme resource looked
                // up from the appliance's brand code, so the screen is styled per brand.
                NavHostFragment.findNavController(locationDetailsFragment).navigate(new ActionApplianceControl(appliance.serial, BrandLookup.fromCode(appliance.brandCodename).themeRes));
                return Unit.INSTANCE;
            case 1:
                handleLocation((Location) argument);
                return Unit.INSTANCE;
            case 2:
                LocationUser locationUser = (LocationUser) argument;
                Intrinsics.checkNotNullParameter(locationUser, "p0");
                ManageLocationUsersFragment manageLocationUsersFragment = (ManageLocationUsersFragment) this.receiver;
                manageLocationUsersFragment.getClass();
                // The user is not removed here. A confirmation dialog is shown instead, given the
                // location ID and the user email as arguments.
                RemoveLocationUserDialogFragment removeLocationUserDialogFragment = new RemoveLocationUserDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("location_id", locationUser.locationId);
                bundle.putString("user", locationUser.email);
                removeLocationUserDialogFragment.setArguments(bundle);
                removeLocationUserDialogFragment.show(manageLocationUsersFragment.getChildFragmentManager(), "deletion_confirmation");
                return Unit.INSTANCE;
            case 3:
                handleLocation((Location) argument);
                return Unit.INSTANCE;
            case 4:
                String ssid = (String) argument;
                Intrinsics.checkNotNullParameter(ssid, "p0");
                WizardSelectLocationWiFiFragment wizardSelectLocationWiFiFragment = (WizardSelectLocationWiFiFragment) this.receiver;
                wizardSelectLocationWiFiFragment.searchSsids(ssid);
                return Unit.INSTANCE;
            default:
                Brand brand = (Brand) argument;
                Intrinsics.checkNotNullParameter(brand, "p0");
                WizardSetApplianceBrandFragment wizardSetApplianceBrandFragment = (WizardSetApplianceBrandFragment) this.receiver;
                // The chosen brand is stored in the view model's localCredentials field before the
                // button is enabled, in the same order as the location wizard step.
                wizardSetApplianceBrandFragment.getViewmodel().localCredentials = brand;
                ApplianceBinding applianceBinding = wizardSetApplianceBrandFragment.binding;
                if (applianceBinding != null) {
                    ((Button) applianceBinding.button).setEnabled(true);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
