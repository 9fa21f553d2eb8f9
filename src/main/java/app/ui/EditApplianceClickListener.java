/*
 * Opens one of three edit or confirmation dialogs when a view on the appliance editing screen is
 * clicked. Each dialog is shown through the fragment's child fragment manager under a fixed tag,
 * so the dialog belongs to that fragment.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelmevia.intellifire.android.EditApplianceFragment;

// kind selects which appliance dialog is shown.
public final class EditApplianceClickListener implements View.OnClickListener {
    public final int kind;
    public final EditApplianceFragment fragment;

    public EditApplianceClickListener(EditApplianceFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0:
                new EditApplianceFragment.RenameApplianceDialogFragment().show(fragment.getChildFragmentManager(), "rename_appliance");
                return;
            case 1:
                new EditApplianceFragment.ChangeBrandDialogFragment().show(fragment.getChildFragmentManager(), "change_brand");
                return;
            // Any kind other than 0 or 1 shows the delete confirmation, so an unexpected value
            // never leaves the click unhandled.
            default:
                new EditApplianceFragment.DeleteApplianceDialogFragment().show(fragment.getChildFragmentManager(), "deletion_confirmation");
                return;
        }
    }
}
