package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.pelmevia.intellifire.android.widget.ToggleWithHeadlineLayout;

/**
 * One binding for the eight-view layouts, views in the layout's id order: fragment_temperature_control,
 * fragment_wizard_select_location_wifi, fragment_flame_control (whose includes come as their own
 * bindings) and fragment_settings. Each layout reads its own names; the rest alias the same slots.
 */
public final class EditApplianceBinding implements ViewBinding {
    @NonNull
    public final View root;

    // fragment_temperature_control
    public final View controlsContainer;
    public final View controlsUnavailableMessage;
    public final View currentTemperatureTextView;
    public final View temperatureText;
    public final View infoButton;
    public final View layoutTemperature;
    public final View temperatureSeekArc;
    public final View temperatureArc;
    public final TextView temperatureTextView;
    public final ToggleWithHeadlineLayout thermostatToggle;

    // fragment_wizard_select_location_wifi
    public final View continueButton;
    public final View etManualSsid;
    public final View noSsidsFoundTextView;
    public final View emptyText;
    public final View refreshSsidsButton;
    public final View actionButton;
    public final View ssidsDiscoveryProgressBar;
    public final View progressBar;
    public final View ssidsListPrompt;
    public final View titleText;
    public final View ssidsRecyclerView;
    public final View tilManualSsid;

    // fragment_flame_control
    public final Object flameHeightControls;
    public final Object flameHeightProgress;
    public final View flameToggle;
    public final View toggle;
    public final View guidelineControlsEnd;
    public final View guidelineControlsStart;
    public final Object seekbarFlameHeightControls;
    public final View toggleHeater;
    public final View viewWarningHeater;

    // fragment_settings
    public final View emailView;
    public final View unitSpinner;
    public final View setupApplianceButton;
    public final View changePasswordButton;
    public final View askQuestionButton;
    public final View signOutButton;
    public final View deleteAccountButton;
    public final View privacyPolicyButton;

    public EditApplianceBinding(@NonNull View root, Object v1, Object v2, Object v3, Object v4,
            Object v5, Object v6, Object v7, Object v8) {
        this.root = root;
        View first = view(v1), second = view(v2), third = view(v3), fourth = view(v4);
        View fifth = view(v5), sixth = view(v6), seventh = view(v7), eighth = view(v8);

        controlsContainer = first;
        controlsUnavailableMessage = second;
        currentTemperatureTextView = third;
        temperatureText = third;
        infoButton = fourth;
        layoutTemperature = fifth;
        temperatureSeekArc = sixth;
        temperatureArc = sixth;
        temperatureTextView = seventh instanceof TextView ? (TextView) seventh : null;
        thermostatToggle = eighth instanceof ToggleWithHeadlineLayout ? (ToggleWithHeadlineLayout) eighth : null;

        continueButton = first;
        etManualSsid = second;
        noSsidsFoundTextView = third;
        emptyText = third;
        refreshSsidsButton = fourth;
        actionButton = fourth;
        ssidsDiscoveryProgressBar = fifth;
        progressBar = fifth;
        ssidsListPrompt = sixth;
        titleText = sixth;
        ssidsRecyclerView = seventh;
        tilManualSsid = eighth;

        flameHeightControls = v1;
        flameHeightProgress = v2;
        flameToggle = third;
        toggle = third;
        guidelineControlsEnd = fourth;
        guidelineControlsStart = fifth;
        seekbarFlameHeightControls = v6;
        toggleHeater = seventh;
        viewWarningHeater = eighth;

        emailView = first;
        unitSpinner = second;
        setupApplianceButton = third;
        changePasswordButton = fourth;
        askQuestionButton = fifth;
        signOutButton = sixth;
        deleteAccountButton = seventh;
        privacyPolicyButton = eighth;
    }

    private static View view(Object o) {
        return o instanceof View ? (View) o : null;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
