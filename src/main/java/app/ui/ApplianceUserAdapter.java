/*
 * RecyclerView adapter that shows one of two lists, chosen at construction. Appliance rows show
 * the appliance name and pass a tap to the click callback; location user rows show an email next
 * to a delete button. The caller replaces items with a list whose element type matches viewType;
 * the list starts empty, so no rows show until it is set. onCreateViewHolder and onBindViewHolder
 * branch on the same viewType, so a holder made by one branch is cast by the matching branch.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.appliances.LocationUser;
import kotlin.jvm.functions.Function1;
import app.databinding.ApplianceBinding;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.util.Conversions;

import com.pelmevia.intellifire.android.R;
import com.pelmevia.intellifire.android.data.Appliance;

import java.util.List;

public final class ApplianceUserAdapter extends RecyclerView.Adapter {
    // 0 lists appliances, any other value lists location users
    public final int viewType;
    /**
     * Public and replaced from outside. Elements must be Appliance when viewType is 0 and
     * LocationUser otherwise, or the casts in onBindViewHolder fail.
     */
    public List items;
    /**
     * Receives the tapped Appliance and is used only by appliance rows.
     */
    public final Function1 clickCallback;

    public ApplianceUserAdapter(int viewType, FragmentCallback fragmentCallback) {
        this.viewType = viewType;
        this.clickCallback = fragmentCallback;
        this.items = CollectionsKt.emptyList();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.viewType) {
            case 0:
                PlaceholderViewHolder placeholderViewHolder = (PlaceholderViewHolder) viewHolder;
                Appliance appliance = (Appliance) this.items.get(i);
                Intrinsics.checkNotNullParameter(appliance, "appliance");
                Function1 clickCallback = this.clickCallback;
                Intrinsics.checkNotNullParameter(clickCallback, "clickCallback");
                // The root of the appliance row layout is itself the TextView, so itemView is cast
                // directly.
                View view = placeholderViewHolder.itemView;
                ((TextView) view).setText(Conversions.orEmpty(appliance.name));
                // Each bind installs a fresh listener that holds this row's appliance, so a
                // recycled view does not report the appliance it showed before.
                view.setOnClickListener(new ClickDispatcher(clickCallback, 2, appliance));
                return;
            default:
                ApplianceViewHolder userViewHolder = (ApplianceViewHolder) viewHolder;
                // User rows only set the email here. The delete click is wired once per holder in
                // onCreateViewHolder rather than on each bind.
                LocationUser user = (LocationUser) this.items.get(i);
                Intrinsics.checkNotNullParameter(user, "user");
                ((TextView) userViewHolder.binding.textView).setText(user.email);
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                // Inflating with attachToRoot set to false lets the RecyclerView attach the row
                // itself.
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.appliance_list_item, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026list_item, parent, false)");
                return new PlaceholderViewHolder(inflate);
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View inflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_user_list_item, parent, false);
                // missingId holds the ID being looked up, so the exception below names the view that is
                // absent from the layout.
                int missingId = R.id.deleteUserButton;
                // Each required child is looked up in turn. If either one is missing, control
                // falls through to the NullPointerException below.
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate2, R.id.deleteUserButton);
                if (imageButton != null) {
                    missingId = R.id.userNameText;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate2, R.id.userNameText);
                    if (textView != null) {
                        FrameLayout frameLayout = (FrameLayout) inflate2;
                        // The binding wraps the root FrameLayout, the delete button and the name
                        // text.
                        ApplianceBinding applianceBinding = new ApplianceBinding(frameLayout, imageButton, textView, 5);
                        ApplianceViewHolder viewHolder = new ApplianceViewHolder(applianceBinding);
                        ((ImageButton) viewHolder.binding.button).setOnClickListener(new ClickDispatcher(this, 4, viewHolder));
                        return viewHolder;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingId)));
        }
    }
}
