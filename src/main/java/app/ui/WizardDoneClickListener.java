/*
 * Ends the setup flow when a terms-and-conditions button is clicked. Id 0 finishes the hosting
 * activity with result -1 and then pops the parent fragment manager's back stack; any other id
 * finishes it with result 0.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class WizardDoneClickListener implements View.OnClickListener {
    public final int id;
    public final TermsAndConditionsFragment fragment;

    public WizardDoneClickListener(TermsAndConditionsFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        Fragment fragment = this.fragment;
        switch (id) {
            case 0:
                {
                    Activity activity = fragment.requireActivity();
                    // -1 is Activity.RESULT_OK; the launching caller receives it once the activity
                    // finishes.
                    activity.setResult(-1);
                    activity.finish();
                    // Pops the back stack of the fragment's manager.
                    FragmentManager fragmentManager = fragment.getParentFragmentManager();
                    // popBackStack is asynchronous, so it is only queued here, after finish has
                    // already been requested.
                    fragmentManager.popBackStack();
                    return;
                }
            default:
                {
                    Activity activity = fragment.requireActivity();
                    // 0 is Activity.RESULT_CANCELED.
                    activity.setResult(0);
                    activity.finish();
                    return;
                }
        }
    }
}
