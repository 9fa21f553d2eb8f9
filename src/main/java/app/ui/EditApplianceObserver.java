/*
 * Turns LiveData values for the edit-appliance screen into view updates, and the kind picks which
 * stream a given instance handles. Kind 0 fills the form from an Appliance. Kinds 1, 2 and any
 * other value turn a BaseEvent into loading-dialog and success or error feedback for delete, save
 * and update work. Every branch acts on the EditApplianceFragment it was built with and reads that
 * fragment's binding and logo fields when a value arrives, so the fragment's views must be set up
 * before values are delivered. An EmptyEvent shows the loading dialog, and a ContentEvent or an
 * unhandled ErrorEvent dismisses it.
 */
package app.ui;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.appliances.BaseEvent;
import app.appliances.ContentEvent;
import app.appliances.EmptyEvent;
import app.appliances.ErrorEvent;
import androidx.navigation.fragment.NavHostFragment;
import app.databinding.ApplianceDiscoveryBinding;
import app.util.BrandLookup;
import kotlin.jvm.internal.Intrinsics;
import app.util.Conversions;
import app.util.UiUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.pelmevia.intellifire.android.EditApplianceFragment;
import com.pelmevia.intellifire.android.R;
import com.pelmevia.intellifire.android.data.Appliance;

/**
 * One class serves several observers, so kind must match what the observed stream emits; otherwise
 * the cast in onChanged throws ClassCastException.
 */
public final class EditApplianceObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final EditApplianceFragment fragment;

    public EditApplianceObserver(EditApplianceFragment editApplianceFragment, int kind) {
        this.kind = kind;
        this.fragment = editApplianceFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // Kind 0 expects an Appliance or null, and kinds 1 and 2 expect a BaseEvent; any other
        // kind falls to the default branch, which also expects a BaseEvent.
        int kind = this.kind;
        EditApplianceFragment editApplianceFragment = this.fragment;
        switch (kind) {
            case 0:
                Appliance appliance = (Appliance) value;
                // Throws NullPointerException if the fragment reference is null, before any view
                // is touched.
                Intrinsics.checkNotNullParameter(editApplianceFragment, "this$0");
                // A null appliance pops the navigation back stack one level, and nothing else is
                // bound.
                if (appliance == null) {
                    NavHostFragment.findNavController(editApplianceFragment).navigateUp();
                    return;
                }
                // Each fragment field is read fresh, and a null one throws
                // UninitializedPropertyAccessException naming the property. The throw null after
                // that call is never reached because the call always throws, so binding before the
                // views exist fails loudly instead of being skipped.
                ImageView imageView = editApplianceFragment.mainLogoImageView;
                if (imageView != null) {
                    // The logo is the logoRes drawable of the brand looked up by the appliance's
                    // brandCodename.
                    imageView.setImageResource(BrandLookup.fromCode(appliance.brandCodename).logoRes);
                    ApplianceDiscoveryBinding inputBinding = editApplianceFragment.contentBinding;
                    if (inputBinding != null) {
                        ((TextInputEditText) inputBinding.primaryView).setText(Conversions.orEmpty(appliance.name));
                        // The icon, status and label buttons get EditApplianceClickListener
                        // instances of kinds 0, 1 and 2, all bound to the same fragment. Each new
                        // Appliance rebinds them, and setOnClickListener replaces the earlier
                        // listener.
                        ApplianceDiscoveryBinding iconBinding = editApplianceFragment.contentBinding;
                        if (iconBinding != null) {
                            ((ImageButton) iconBinding.iconView).setOnClickListener(new EditApplianceClickListener(editApplianceFragment, 0));
                            ApplianceDiscoveryBinding statusBinding = editApplianceFragment.contentBinding;
                            if (statusBinding != null) {
                                ((Button) statusBinding.statusView).setOnClickListener(new EditApplianceClickListener(editApplianceFragment, 1));
                                ApplianceDiscoveryBinding labelBinding = editApplianceFragment.contentBinding;
                                if (labelBinding != null) {
                                    ((Button) labelBinding.labelView).setOnClickListener(new EditApplianceClickListener(editApplianceFragment, 2));
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mainLogoImageView");
                    throw null;
                }
            case 1:
                // Delete events: an EmptyEvent shows the loading dialog, and a ContentEvent
                // dismisses it and shows the delete success message on each delivery. Other
                // BaseEvent subtypes are ignored.
                BaseEvent deleteEvent = (BaseEvent) value;
                Intrinsics.checkNotNullParameter(editApplianceFragment, "this$0");
                if (deleteEvent instanceof ContentEvent) {
                    editApplianceFragment.dismissLoadingDialog();
                    UiUtils.showSuccess(R.string.appliance_delete_success, editApplianceFragment);
                    return;
                } else if (deleteEvent instanceof ErrorEvent) {
                    // The handled flag makes an error act once. After the message is shown the
                    // flag is set, so a redelivery of the same event object does nothing, and that
                    // includes leaving the dialog alone.
                    if (!deleteEvent.handled) {
                        editApplianceFragment.dismissLoadingDialog();
                        // The text is the localized delete-error prefix, one space, then the
                        // description UiUtils.describeError builds. requireContext throws if the
                        // fragment is detached.
                        UiUtils.showError(editApplianceFragment, editApplianceFragment.getString(R.string.appliance_delete_error) + " " + UiUtils.describeError((ErrorEvent) deleteEvent, editApplianceFragment.requireContext()));
                        deleteEvent.handled = true;
                        return;
                    }
                    return;
                } else if (deleteEvent instanceof EmptyEvent) {
                    editApplianceFragment.showLoadingDialog();
                    return;
                } else {
                    return;
                }
            case 2:
                // Same flow as the delete branch, using the save-changes strings.
                BaseEvent saveEvent = (BaseEvent) value;
                Intrinsics.checkNotNullParameter(editApplianceFragment, "this$0");
                if (saveEvent instanceof ContentEvent) {
                    editApplianceFragment.dismissLoadingDialog();
                    UiUtils.showSuccess(R.string.save_changes_success, editApplianceFragment);
                    return;
                } else if (saveEvent instanceof ErrorEvent) {
                    if (!saveEvent.handled) {
                        editApplianceFragment.dismissLoadingDialog();
                        UiUtils.showError(editApplianceFragment, editApplianceFragment.getString(R.string.save_changes_error) + " " + UiUtils.describeError((ErrorEvent) saveEvent, editApplianceFragment.requireContext()));
                        saveEvent.handled = true;
                        return;
                    }
                    return;
                } else if (saveEvent instanceof EmptyEvent) {
                    editApplianceFragment.showLoadingDialog();
                    return;
                } else {
                    return;
                }
            default:
                BaseEvent updateEvent = (BaseEvent) value;
                Intrinsics.checkNotNullParameter(editApplianceFragment, "this$0");
                // Unlike kinds 1 and 2, this branch dismisses the dialog for content and error
                // events whether or not they were handled; only the message depends on the flag.
                if (updateEvent instanceof ContentEvent) {
                    editApplianceFragment.dismissLoadingDialog();
                    if (!updateEvent.handled) {
                        UiUtils.showSuccess(R.string.save_changes_success, editApplianceFragment);
                    }
                } else if (updateEvent instanceof ErrorEvent) {
                    editApplianceFragment.dismissLoadingDialog();
                    if (!updateEvent.handled) {
                        UiUtils.showError(editApplianceFragment, editApplianceFragment.getString(R.string.save_changes_error) + " " + UiUtils.describeError((ErrorEvent) updateEvent, editApplianceFragment.requireContext()));
                    }
                } else if (updateEvent instanceof EmptyEvent) {
                    editApplianceFragment.showLoadingDialog();
                }
                // Every event reaching here is marked handled, including EmptyEvent and unknown
                // subtypes. A replay of that event still drives the dialog but shows no second
                // message.
                updateEvent.handled = true;
                return;
        }
    }
}
