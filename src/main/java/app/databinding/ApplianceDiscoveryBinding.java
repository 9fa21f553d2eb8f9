package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One binding for the five-view layouts; the views come in the layout's id order and kind says
 * which layout: 5 fragment_edit_appliance, 6 fragment_misc_controls, 7 fragment_update_fireplace,
 * 8 fragment_wizard_appliance_discovery, 11 fragment_update_firmware,
 * 10 fragment_wizard_set_location_wifi_password.
 */
public final class ApplianceDiscoveryBinding implements ViewBinding {
    @NonNull
    public final View root;
    public final int kind;

    // The five views by position (the root counts as the first two).
    public final View thirdView;
    public final View fourthView;
    public final View fifthView;
    public final View sixthView;
    public final View seventhView;

    // Names the screens use for the same positions.
    public final View primaryView;
    public final View secondaryView;
    public final View statusView;
    public final View labelView;
    public final View iconView;
    public final View actionButton;
    public final View cancelButton;
    public final View title;
    public final View icon;
    public final View description;
    public final View headline;
    public final View smallLevelSeekBar;
    public final View largeLevelSeekBar;
    public final View continueButton;
    public final View noPasswordCheckBox;
    public final View passwordEditText;
    public final View passwordInput;
    public final View passwordEditTextLayout;
    public final View ssidTextView;

    public ApplianceDiscoveryBinding(@NonNull View root, View v1, View v2, View v3, View v4, View v5, int kind) {
        this.root = root;
        this.kind = kind;
        this.thirdView = v1;
        this.fourthView = v2;
        this.fifthView = v3;
        this.sixthView = v4;
        this.seventhView = v5;
        this.primaryView = v1;
        this.secondaryView = v2;
        this.statusView = v3;
        this.labelView = v4;
        this.iconView = v5;
        this.actionButton = v1;
        this.cancelButton = v5;
        // fragment_update_fireplace: progressStatus, statusAsset, description, title
        this.title = v2;
        this.icon = v3;
        this.description = v4;
        this.headline = v5;
        // fragment_misc_controls: fan speed, lights
        this.largeLevelSeekBar = v2;
        this.smallLevelSeekBar = v3;
        // fragment_wizard_set_location_wifi_password
        this.continueButton = v1;
        this.noPasswordCheckBox = v2;
        this.passwordEditText = v3;
        this.passwordInput = v3;
        this.passwordEditTextLayout = v4;
        this.ssidTextView = v5;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
