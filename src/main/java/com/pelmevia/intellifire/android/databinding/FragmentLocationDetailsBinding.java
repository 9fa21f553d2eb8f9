/*
 * Holds direct references to the four views of fragment_location_details, with the FrameLayout
 * root returned by getRoot. The inflate overloads inflate the layout, optionally attach it to a
 * parent, and pass the root to bind. bind looks up each required view by id and either builds the
 * binding or throws, naming the first id it could not find.
 */
package com.pelmevia.intellifire.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmevia.intellifire.android.R;

/** Binding of fragment_location_details, in the shape the view binding generator gives it. */
public final class FragmentLocationDetailsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View addApplianceButton;

    @NonNull
    public final RecyclerView appliancesRecyclerView;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final View locationSettingsButton;

    /**
     * Private so that instances come only from bind, after every view has been found.
     */
    private FragmentLocationDetailsBinding(@NonNull FrameLayout rootView, @NonNull View addApplianceButton, @NonNull RecyclerView appliancesRecyclerView, @NonNull TextView emptyView, @NonNull View locationSettingsButton) {
        this.rootView = rootView;
        this.addApplianceButton = addApplianceButton;
        this.appliancesRecyclerView = appliancesRecyclerView;
        this.emptyView = emptyView;
        this.locationSettingsButton = locationSettingsButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLocationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLocationDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false and added by hand afterwards. Passing
        // true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_location_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLocationDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so when a break leaves this block, id still
        // holds the id that was missing.
        missingId: {
            id = R.id.addApplianceButton;
            View addApplianceButton = ViewBindings.findChildViewById(rootView, id);
            if (addApplianceButton == null) {
                break missingId;
            }
            id = R.id.appliancesRecyclerView;
            RecyclerView appliancesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (appliancesRecyclerView == null) {
                break missingId;
            }
            id = R.id.emptyView;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.locationSettingsButton;
            View locationSettingsButton = ViewBindings.findChildViewById(rootView, id);
            if (locationSettingsButton == null) {
                break missingId;
            }
            // This cast throws ClassCastException if the layout's root is not a FrameLayout.
            return new FragmentLocationDetailsBinding((FrameLayout) rootView, addApplianceButton, appliancesRecyclerView, emptyView, locationSettingsButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
