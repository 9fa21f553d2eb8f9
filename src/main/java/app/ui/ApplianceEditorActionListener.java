/*
 * Closes the rename dialog it was built with when the keyboard's Done action fires in a text
 * field, and leaves every other editor action unhandled.
 */
package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.pelmevia.intellifire.android.EditApplianceFragment;

public final class ApplianceEditorActionListener implements TextView.OnEditorActionListener {
    public final EditApplianceFragment.RenameApplianceDialogFragment owner;

    public ApplianceEditorActionListener(EditApplianceFragment.RenameApplianceDialogFragment renameApplianceDialogFragment) {
        this.owner = renameApplianceDialogFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE: close the dialog
        if (6 == actionId) {
            owner.dismiss();
            return true;
        }
        // Returning false lets the text view apply its default handling to other actions.
        return false;
    }
}
