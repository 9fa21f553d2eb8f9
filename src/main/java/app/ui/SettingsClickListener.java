/*
 * Dispatches clicks on the settings screen by kind. Kind 0 starts the setup wizard activity, 1
 * navigates to change password, and 2 and the default open web pages in whichever app handles
 * ACTION_VIEW. Kind 3 asks for confirmation before sign out, and 4 asks for confirmation before
 * account deletion. Each branch first null-checks the fragment it was built with.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.fragment.NavHostFragment;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.navigation.ActionOnlyNavDirections;
import com.pelmevia.intellifire.android.R;
import com.pelmevia.intellifire.android.SettingsFragment;
import com.pelmevia.intellifire.android.SetupWizardActivity;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; every value above 4 opens the privacy page.
     */
    public final int kind;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment settingsFragment, int kind) {
        this.kind = kind;
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = kind;
        Fragment hostFragment = fragment;
        switch (i) {
            case 0:
                int setupFlag = SettingsFragment.FLAG;
                Intrinsics.checkNotNullParameter(hostFragment, "this$0");
                // An explicit intent naming SetupWizardActivity, built from the fragment's host
                // activity; requireActivity throws if the fragment is not attached.
                hostFragment.startActivity(new Intent(hostFragment.requireActivity(), SetupWizardActivity.class));
                return;
            case 1:
                int passwordFlag = SettingsFragment.FLAG;
                Intrinsics.checkNotNullParameter(hostFragment, "this$0");
                // The change-password action id is carried by an ActionOnlyNavDirections.
                NavHostFragment.findNavController(hostFragment).navigate(new ActionOnlyNavDirections(R.id.action_change_password));
                return;
            case 2:
                int questionFlag = SettingsFragment.FLAG;
                Intrinsics.checkNotNullParameter(hostFragment, "this$0");
                // startActivity throws ActivityNotFoundException when no installed app can handle
                // the view intent, and nothing here catches it.
                hostFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.fireplace-maker.example/Company/Ask-a-Question")));
                return;
            case 3:
                int signOutFlag = SettingsFragment.FLAG;
                Intrinsics.checkNotNullParameter(hostFragment, "this$0");
                // Both confirmation dialogs go into the child fragment manager under distinct
                // tags, so they belong to this fragment and can be looked up by tag.
                new SettingsFragment.SignOutDialogFragment().show(hostFragment.getChildFragmentManager(), "sign_out_confirmation");
                return;
            case 4:
                int deleteFlag = SettingsFragment.FLAG;
                Intrinsics.checkNotNullParameter(hostFragment, "this$0");
                new DeleteAccountDialogFragment().show(hostFragment.getChildFragmentManager(), "DeleteAccountConfirmationFragment");
                return;
            default:
                int privacyFlag = SettingsFragment.FLAG;
                Intrinsics.checkNotNullParameter(hostFragment, "this$0");
                hostFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.parent-company.example/privacy-policy")));
                return;
        }
    }
}
