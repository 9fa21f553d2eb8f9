/*
 * Observer that fills in the remove-user confirmation dialog once the location is known. Each
 * non-null Location update sets the message, built from the user email and the capitalized
 * location name, and installs a positive button whose listener receives the dialog fragment, that
 * location and the email. The dialog is passed in from outside, so this observer only edits its
 * text and button.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import kotlin.text.StringsKt;

import com.pelmevia.intellifire.android.R;
import com.pelmevia.intellifire.android.data.Location;

public final class LocationDeletionObserver implements Observer {
    public final AlertDialog dialog;
    public final RemoveLocationUserDialogFragment fragment;
    /**
     * Email of the user to remove. It is used both in the message and by the removal listener.
     */
    public final String userEmail;

    public LocationDeletionObserver(RemoveLocationUserDialogFragment removeLocationUserDialogFragment, AlertDialog alertDialog, String userEmail) {
        this.fragment = removeLocationUserDialogFragment;
        this.dialog = alertDialog;
        this.userEmail = userEmail;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Location location = (Location) obj;
        RemoveLocationUserDialogFragment removeLocationUserDialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(removeLocationUserDialogFragment, "this$0");
        AlertDialog alertDialog = this.dialog;
        Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
        String str = this.userEmail;
        Intrinsics.checkNotNullParameter(str, "$userEmail");
        // A null location closes the dialog (allowing state loss) instead of asking
        // for confirmation.
        if (location == null) {
            removeLocationUserDialogFragment.dismissAllowingStateLoss();
            return;
        }
        // capitalize upper-cases only the first character of the location name; for example, home
        // becomes Home.
        String string = removeLocationUserDialogFragment.getString(R.string.delete_location_user_confirmation_message, str, StringsKt.capitalize(location.name));
        alertDialog.setMessage(string);
        // -1 is AlertDialog's positive button. Setting it again on a later update replaces the
        // previous listener, so only the latest location reaches the listener.
        alertDialog.setButton(-1, removeLocationUserDialogFragment.getString(R.string.yes), new LocationUserRemoveListener(removeLocationUserDialogFragment, location, str));
    }
}
