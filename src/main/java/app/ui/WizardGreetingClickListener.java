/*
 * Handles the greeting screen's buttons: id 0 asks the fragment to request location permission,
 * and any other id finishes the hosting activity.
 */
package app.ui;

import android.view.View;

import com.pelmevia.intellifire.android.WizardGreetingFragment;

public final class WizardGreetingClickListener implements View.OnClickListener {
    public final int id;
    public final WizardGreetingFragment fragment;

    public WizardGreetingClickListener(WizardGreetingFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        WizardGreetingFragment wizardGreetingFragment = this.fragment;
        switch (id) {
            case 0:
                wizardGreetingFragment.requestLocationPermission();
                return;
            default:
                // requireActivity throws if the fragment is detached at the time of the click.
                wizardGreetingFragment.requireActivity().finish();
                return;
        }
    }
}
