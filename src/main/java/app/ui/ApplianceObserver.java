/*
 * Reacts to data observed by the appliance control screen, with kind fixed at construction
 * choosing the reaction and one ApplianceControlFragment as the target. Kind 0 shows the
 * power-vent info dialog. Kind 1 keeps the title, brand theme and warning button in step with the
 * appliance. Kind 2 shows or clears an offline icon depending on the event type. Kind 3 starts the
 * in-app review request on true, and any higher kind shows a heater-disabled dialog on false. Each
 * kind casts the emitted value to the type it expects, so an observer must be registered on data
 * of the matching type.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;

import app.appliances.BaseEvent;
import app.appliances.ErrorEvent;
import app.util.UiUtils;
import app.util.BrandLookup;
import app.util.Conversions;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.pelmevia.intellifire.android.ApplianceControlFragment;
import com.pelmevia.intellifire.android.R;
import com.pelmevia.intellifire.android.data.Appliance;

import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;

public final class ApplianceObserver implements androidx.lifecycle.Observer {
    // Selects which of the fragment's observers this instance acts as
    public final int kind;
    public final ApplianceControlFragment fragment;

    public ApplianceObserver(ApplianceControlFragment applianceControlFragment, int kind) {
        this.kind = kind;
        this.fragment = applianceControlFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object o) {
        int kind = this.kind;
        // noIcon is the 0 resource id passed to setStartDrawable when the title should have no
        // start icon.
        int noIcon = 0;
        switch (kind) {
            // Kind 0 ignores the emitted value, so any emission opens the dialog. The OK button
            // has no listener, so it only closes the dialog.
            case 0:
                {
                    androidx.fragment.app.Fragment fragment = this.fragment;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.power_vent_info_title);
                    builder.setMessage(R.string.power_vent_info_message);
                    builder.setPositiveButton(R.string.ok, null);
                    builder.show();
                    return;
                }
            case 1:
                {
                    // A null appliance means there is nothing left to control, so the screen
                    // leaves by navigating up the back stack.
                    Appliance appliance = (Appliance) o;
                    ApplianceControlFragment fragment = this.fragment;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    if (appliance == null) {
                        NavHostFragment.findNavController(fragment).navigateUp();
                    } else {
                        fragment.getTitleTextView().setText(Conversions.orEmpty(appliance.name));
                        String currentBrand = fragment.currentBrand;
                        String brandKey = appliance.brandCodename;
                        // The first appliance seen only records its brand code. The theme is
                        // stored and the activity recreated only when a later emission carries a
                        // different code. The theme id is put in the arguments before recreate is
                        // called.
                        if (currentBrand == null) {
                            fragment.currentBrand = brandKey;
                        } else if (!Intrinsics.areEqual(currentBrand, brandKey)) {
                            // Brand changed: store its theme and rebuild the activity
                            Brand brand = BrandLookup.fromCode(brandKey);
                            fragment.requireArguments().putInt("theme", brand.themeRes);
                            fragment.requireActivity().recreate();
                        }
                        // When there are errors, the info button becomes a visible warning icon
                        // whose click goes to a ClickDispatcher holding this appliance, and the
                        // stored sessions_key count is reset to 0. With no errors the button is
                        // hidden; 8 is View.GONE.
                        if (!((Collection) appliance.errors).isEmpty()) {
                            ImageView infoButton = fragment.infoButton;
                            if (infoButton == null) {
                                // throwUninitializedPropertyAccessException always throws, so
                                // throw null is never reached; infoButton must be assigned before
                                // the first appliance arrives.
                                Intrinsics.throwUninitializedPropertyAccessException("infoButton");
                                throw null;
                            }
                            infoButton.setImageResource(R.drawable.ic_warning);
                            View infoButton2 = fragment.infoButton;
                            if (infoButton2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("infoButton");
                                throw null;
                            }
                            // 0 is View.VISIBLE.
                            infoButton2.setVisibility(0);
                            View infoButton3 = fragment.infoButton;
                            if (infoButton3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("infoButton");
                                throw null;
                            }
                            infoButton3.setOnClickListener(new ClickDispatcher(appliance, 1, fragment));
                            ((SharedPreferences) fragment.getViewModel().getRepository().settings.preferences.getValue()).edit().putInt("sessions_key", 0).apply();
                        } else {
                            View infoButton = fragment.infoButton;
                            if (infoButton == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("infoButton");
                                throw null;
                            }
                            infoButton.setVisibility(8);
                        }
                    }
                    return;
                }
            case 2:
                {
                    // Kind 2 puts the offline icon on the title while the latest event is an
                    // ErrorEvent and passes noIcon for any other event.
                    BaseEvent event = (BaseEvent) o;
                    BaseToolbarFragment fragment = this.fragment;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    UiUtils.setStartDrawable(fragment.getTitleTextView(), event instanceof ErrorEvent ? R.drawable.ic_offline : noIcon);
                    return;
                }
            case 3:
                {
                    ApplianceControlFragment fragment = this.fragment;
                    // The value is unboxed here, so a null emission would throw; only true starts
                    // the review request.
                    boolean booleanValue = (Boolean) o;
                    if (booleanValue) {
                        // Request the in-app review flow
                        Context context = fragment.requireContext();
                        Context applicationContext = context.getApplicationContext();
                        // The application context is preferred, falling back to the fragment's own
                        // context when it is null.
                        Context reviewContext = applicationContext != null ? applicationContext : context;
                        ReviewManager manager = ReviewManagerFactory.create(reviewContext);
                        Task<ReviewInfo> task = manager.requestReviewFlow();
                        // Without the Play Store the task fails (error -1); the listener only logs it.
                        task.addOnCompleteListener(new ReviewFlowListener(fragment, manager));
                    } else {
                        fragment.getClass();
                    }
                    return;
                }
            default:
                {
                    // Every kind above 3 lands here. A false value shows the dialog and records
                    // heaterDialogShown as true in the view model; a true value does nothing. Like
                    // kind 3, a null value throws when unboxed.
                    Boolean enabled = (Boolean) o;
                    ApplianceControlFragment fragment = this.fragment;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    if (!enabled) {
                        androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(R.string.information);
                        builder.setMessage(R.string.heater_disabled_dialog_message);
                        builder.setPositiveButton(R.string.okay, null);
                        builder.show();
                        fragment.getViewModel().heaterDialogShown.setValue(Boolean.TRUE);
                    }
                    return;
                }
        }
    }
}
