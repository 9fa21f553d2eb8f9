/*
 * Binds fragment_location_settings: four required views under a ScrollView root, found by bind and
 * kept as final fields so callers need no findViewById. inflate builds the view tree, adds it to
 * the parent only when asked, and then hands it to bind. bind fails on the first view it cannot
 * find.
 */
package com.pelmevia.intellifire.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.pelmevia.intellifire.android.R;

/** Binding of fragment_location_settings, in the shape the view binding generator gives it. */
public final class FragmentLocationSettingsBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextInputEditText addressEditText;

    @NonNull
    public final View deleteButton;

    @NonNull
    public final TextInputEditText nameEditText;

    @NonNull
    public final View saveButton;

    private FragmentLocationSettingsBinding(@NonNull ScrollView rootView, @NonNull TextInputEditText addressEditText, @NonNull View deleteButton, @NonNull TextInputEditText nameEditText, @NonNull View saveButton) {
        this.rootView = rootView;
        this.addressEditText = addressEditText;
        this.deleteButton = deleteButton;
        this.nameEditText = nameEditText;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLocationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the layout's root are not turned into
        // layout params, because there is no parent to generate them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLocationSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used here only for layout params. Attachment happens below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_location_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLocationSettingsBinding bind(@NonNull View rootView) {
        int id;
        // findChildViewById searches the root's descendants. Any null result breaks out with id
        // set to the view being looked for.
        missingId: {
            id = R.id.addressEditText;
            TextInputEditText addressEditText = ViewBindings.findChildViewById(rootView, id);
            if (addressEditText == null) {
                break missingId;
            }
            id = R.id.deleteButton;
            View deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }
            id = R.id.nameEditText;
            TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
            if (nameEditText == null) {
                break missingId;
            }
            id = R.id.saveButton;
            View saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            // Reached only when all four lookups succeeded. A root other than a ScrollView makes
            // this cast fail.
            return new FragmentLocationSettingsBinding((ScrollView) rootView, addressEditText, deleteButton, nameEditText, saveButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException signals that the layout lacks a required view. For example, a
        // layout variant without deleteButton fails here with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
