/*
 * Binds fragment_manage_users: three required views plus the CoordinatorLayout root, which is
 * exposed both through getRoot and as coordinatorLayout. inflate inflates the layout detached,
 * attaches it on request, and passes the root to bind. bind finds each view by id and throws with
 * the resource name of the first one that is absent.
 */
package com.pelmevia.intellifire.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmevia.intellifire.android.R;

/** Binding of fragment_manage_users, in the shape the view binding generator gives it. */
public final class FragmentManageUsersBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final View addLocationUserButton;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final RecyclerView managedUsersRecyclerView;

    /** The root, host of the snackbars. */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    private FragmentManageUsersBinding(@NonNull CoordinatorLayout rootView, @NonNull View addLocationUserButton, @NonNull TextView emptyView, @NonNull RecyclerView managedUsersRecyclerView) {
        this.rootView = rootView;
        this.addLocationUserButton = addLocationUserButton;
        this.emptyView = emptyView;
        this.managedUsersRecyclerView = managedUsersRecyclerView;
        // No lookup here: coordinatorLayout is the same object as rootView, so it exists whenever
        // the binding does.
        this.coordinatorLayout = rootView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentManageUsersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentManageUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching. The addView below needs parent to be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_manage_users, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentManageUsersBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order. The block is left by break as soon as one returns null, with
        // id still set to that view's id.
        missingId: {
            id = R.id.addLocationUserButton;
            View addLocationUserButton = ViewBindings.findChildViewById(rootView, id);
            if (addLocationUserButton == null) {
                break missingId;
            }
            id = R.id.emptyView;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.managedUsersRecyclerView;
            RecyclerView managedUsersRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (managedUsersRecyclerView == null) {
                break missingId;
            }
            // Casting fails with ClassCastException if the layout's root is not a
            // CoordinatorLayout.
            return new FragmentManageUsersBinding((CoordinatorLayout) rootView, addLocationUserButton, emptyView, managedUsersRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException whose message carries the id's full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
