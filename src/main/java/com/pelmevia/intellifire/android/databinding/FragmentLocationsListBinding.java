/*
 * Binds fragment_locations_list, keeping addLocationButton, emptyView and locationsRecyclerView as
 * final fields beside a FrameLayout root. bind resolves the three ids in order, stops at the first
 * one that is absent, and throws with its resource name. Both inflate overloads end in bind.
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

/** Binding of fragment_locations_list, in the shape the view binding generator gives it. */
public final class FragmentLocationsListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View addLocationButton;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final RecyclerView locationsRecyclerView;

    /**
     * Only bind calls this, after all three lookups have returned non-null.
     */
    private FragmentLocationsListBinding(@NonNull FrameLayout rootView, @NonNull View addLocationButton, @NonNull TextView emptyView, @NonNull RecyclerView locationsRecyclerView) {
        this.rootView = rootView;
        this.addLocationButton = addLocationButton;
        this.emptyView = emptyView;
        this.locationsRecyclerView = locationsRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLocationsListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false), so the result is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLocationsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_locations_list, parent, false);
        // Requires a non-null parent. The root was inflated without attaching, so bind always
        // receives the layout's own root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLocationsListBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so that, after a break, it names the view that was
        // missing.
        missingId: {
            id = R.id.addLocationButton;
            View addLocationButton = ViewBindings.findChildViewById(rootView, id);
            if (addLocationButton == null) {
                break missingId;
            }
            id = R.id.emptyView;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.locationsRecyclerView;
            RecyclerView locationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (locationsRecyclerView == null) {
                break missingId;
            }
            // The root is cast to FrameLayout, and this throws if the layout's root has another
            // type.
            return new FragmentLocationsListBinding((FrameLayout) rootView, addLocationButton, emptyView, locationsRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name is resolved only on this failure path.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
