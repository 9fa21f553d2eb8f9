/*
 * Serves four RecyclerView lists with one adapter, where kind, fixed at construction, picks the
 * item type, row layout and view holder. Kind also fixes what selection means: a Boolean
 * Fahrenheit flag for locations, the chosen Location for the picker, the chosen network name for
 * Wi-Fi, and the active Brand for the brand grid. The brand kind fills its items in the
 * constructor; the others stay empty until setItems or submitItems supplies a list and redraws all
 * rows. Location rows report clicks to clickCallback; the other kinds wrap this adapter in
 * ToggleCallback or DispatchLambda objects.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ApplianceBinding;
import app.databinding.SeekBarBinding;
import app.navigation.types.DispatchLambda;
import app.util.UiUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.pelmevia.intellifire.android.R;
import com.pelmevia.intellifire.android.data.Location;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class PickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0: locations, 1: location picker, 2: Wi-Fi networks, 3: brands
    public final int kind;
    /**
     * Used only by location rows through LocationClickListener; the picker kinds build their own
     * callbacks around this adapter while binding.
     */
    public final Function1<Object, Object> clickCallback;
    /**
     * Read by position on every bind; setItems stores the caller's list itself rather than a copy.
     */
    public List items;
    /**
     * Assigned from outside this class and read on every bind. setItems leaves it as is, and a new
     * value shows only in rows bound afterwards.
     */
    public Object selection;

    public PickerAdapter(int kind, FragmentCallback pickerCallback) {
        this.kind = kind;
        this.clickCallback = pickerCallback;
        switch (kind) {
            case 3:
                // Brand.values() makes Brand an enum, so the list keeps declaration order with
                // INTELLIFIRE left out.
                Brand[] values = Brand.values();
                ArrayList arrayList = new ArrayList();
                for (Brand brand : values) {
                    if (brand != Brand.INTELLIFIRE) {
                        arrayList.add(brand);
                    }
                }
                List brands = CollectionsKt.toMutableList((java.util.Collection) arrayList);
                this.items = brands;
                Iterator it = brands.iterator();
                int index = 0;
                // Linear search for VERMONT_CASTINGS; index ends at -1 when the filtered list does
                // not contain it.
                while (true) {
                    if (!it.hasNext()) {
                        index = -1;
                        break;
                    } else if (((Brand) it.next()) == Brand.VERMONT_CASTINGS) {
                        break;
                    } else {
                        index++;
                    }
                }
                // This picker shows the vertical variant of the Vermont Castings logo
                if (index != -1) {
                    Brand brand2 = (Brand) this.items.get(index);
                    // Enum constants are single shared instances, so this changes logoRes on
                    // Brand.VERMONT_CASTINGS itself. Any later reader of that constant sees the
                    // new logo too, not only this list.
                    brand2.logoRes = R.drawable.brand_vermont_castings_vertical_logo;
                    this.items.set(index, brand2);
                }
                return;
            default:
                // Other kinds start with Kotlin's empty list, so the item count is 0 until
                // setItems runs.
                this.items = CollectionsKt.emptyList();
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Every kind returns the size of items.
        switch (this.kind) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int kind = this.kind;
        int active = 1;
        switch (kind) {
            case 0:
                LocationViewHolder locationViewHolder = (LocationViewHolder) viewHolder;
                Location location = (Location) this.items.get(i);
                // For kind 0, selection is the unit flag: true means Fahrenheit, false means
                // Celsius, and null means no known unit, which hides the temperature.
                Boolean useFahrenheit = (Boolean) this.selection;
                Intrinsics.checkNotNullParameter(location, "location");
                Function1<Object, Object> clickCallback = this.clickCallback;
                Intrinsics.checkNotNullParameter(clickCallback, "clickCallback");
                LocationClickListener locationClickListener =
                        new LocationClickListener(clickCallback, location, 0);
                View view = locationViewHolder.itemView;
                view.setOnClickListener(locationClickListener);
                ApplianceBinding applianceBinding = locationViewHolder.binding;
                ((TextView) applianceBinding.titleView).setText(location.name);
                // temperatureView is written on every bind, with null in the hidden case, because
                // rows are recycled and would otherwise keep the previous location's temperature.
                Object temperatureView = applianceBinding.detailView;
                // Only show a temperature when a unit is known and the reading is recent
                if (useFahrenheit != null
                        && TimeUnit.MILLISECONDS.toHours(
                                        System.currentTimeMillis() - location.temperatureUpdatedOn)
                                <= 24L) {
                    // Reaching here needs a known unit and an age the hours check accepts. toHours
                    // truncates, so a reading 24 h 59 min old counts as 24 and still shows. A
                    // temperatureUpdatedOn in the future gives a negative age, which also passes.
                    boolean booleanValue = useFahrenheit;
                    float temperature = location.temperature;
                    String text;
                    if (booleanValue) {
                        Context context = view.getContext();
                        Object[] args = new Object[1];
                        // Example: 20.4 °C gives 20.4 * 9 / 5 + 32 = 68.72, shown rounded to 69;
                        // in Celsius the same reading rounds to 20.
                        float fahrenheit = temperature * 9 / 5 + 32;
                        // A NaN reading throws here, so one bad temperature stops this row from
                        // binding.
                        if (Float.isNaN(fahrenheit)) {
                            throw new IllegalArgumentException("Cannot round NaN value.");
                        }
                        args[0] = Math.round(fahrenheit);
                        text = context.getString(R.string.fahrenheit_formatter, args);
                    } else {
                        Context context = view.getContext();
                        Object[] args = new Object[1];
                        if (Float.isNaN(temperature)) {
                            throw new IllegalArgumentException("Cannot round NaN value.");
                        }
                        args[0] = Math.round(temperature);
                        text = context.getString(R.string.celsius_formatter, args);
                    }
                    Intrinsics.checkNotNullExpressionValue(text, "if (useFahrenheit) {\n   \u2026())\n                    }");
                    ((TextView) temperatureView).setText(text);
                } else {
                    ((TextView) temperatureView).setText(null);
                }
                return;
            case 1:
                RecyclerView.ViewHolder locationPickerViewHolder = (LocationPickerViewHolder) viewHolder;
                Location location2 = (Location) this.items.get(i);
                Location selectedLocation = (Location) this.selection;
                // areEqual is a null-safe equals, so with a null selection no row gets the check
                // mark; passing 0 as the drawable means no start icon.
                boolean locationSelected = Intrinsics.areEqual(location2, selectedLocation);
                // Clicks go through a ToggleCallback of kind 3 wrapping this adapter, not through
                // clickCallback.
                ToggleCallback toggleCallback2 = new ToggleCallback(3, this);
                Intrinsics.checkNotNullParameter(location2, "location");
                View view2 = locationPickerViewHolder.itemView;
                ((TextView) view2).setText(location2.name);
                view2.setOnClickListener(
                        new LocationClickListener(
                                toggleCallback2, location2, 1));
                UiUtils.setStartDrawable(
                        (TextView) view2,
                        locationSelected
                                ? R.drawable.ic_check
                                : 0);
                return;
            case 2:
                RecyclerView.ViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
                String essid = (String) this.items.get(i);
                String selectedEssid = (String) this.selection;
                // Same check-mark rule as the location picker, comparing network names as strings,
                // so the match is case-sensitive.
                boolean essidSelected = Intrinsics.areEqual(essid, selectedEssid);
                ToggleCallback toggleCallback3 = new ToggleCallback(4, this);
                Intrinsics.checkNotNullParameter(essid, "essid");
                View view3 = itemViewHolder.itemView;
                ((TextView) view3).setText(essid);
                // The row click is a ClickDispatcher of kind 6 holding this network name and a
                // ToggleCallback of kind 4 around this adapter.
                view3.setOnClickListener(
                        new ClickDispatcher(
                                toggleCallback3,
                                6, essid));
                UiUtils.setStartDrawable(
                        (TextView) view3,
                        essidSelected
                                ? R.drawable.ic_check
                                : 0);
                return;
            default:
                BrandViewHolder brandViewHolder = (BrandViewHolder) viewHolder;
                Brand brand = (Brand) this.items.get(i);
                Brand activeBrand = (Brand) this.selection;
                // Brands are compared by identity, which is exact for enum constants, so only the
                // active brand counts as active.
                if (brand != activeBrand) {
                    active = 0;
                }
                DispatchLambda dispatchLambda = new DispatchLambda(this, 3, brand);
                Intrinsics.checkNotNullParameter(brand, "brand");
                SeekBarBinding binding = brandViewHolder.binding;
                ((ImageView) binding.second).setImageResource(brand.logoRes);
                View brandImage = (ImageView) binding.second;
                // The else branch clears the background so a recycled cell does not keep the
                // highlight of a brand that is no longer active.
                if (active != 0) {
                    brandImage.setBackgroundResource(brand.backgroundRes);
                } else {
                    brandImage.setBackground(null);
                }
                ClickDispatcher clickDispatcher =
                        new ClickDispatcher(
                                dispatchLambda, 7, brand);
                brandViewHolder.itemView.setOnClickListener(clickDispatcher);
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // viewType is never read; kind alone picks the layout, so all rows of one adapter share a
        // single view type.
        int kind = this.kind;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                View inflate =
                        LayoutInflater.from(recyclerView.getContext())
                                .inflate(R.layout.location_list_item, recyclerView, false);
                // missingId follows the lookup in progress, so the exception names the first id
                // not found in the inflated layout.
                int missingId = R.id.locationNameTextView;
                TextView textView =
                        (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.locationNameTextView);
                if (textView != null) {
                    missingId = R.id.locationTemperatureTextView;
                    TextView textView2 =
                            (TextView)
                                    androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.locationTemperatureTextView);
                    if (textView2 != null) {
                        ApplianceBinding applianceBinding =
                                new ApplianceBinding((LinearLayout) inflate, textView, textView2, 4);
                        return new LocationViewHolder(applianceBinding);
                    }
                }
                throw new NullPointerException(
                        "Missing required view with ID: "
                                .concat(
                                        inflate.getResources()
                                                .getResourceName(missingId)));
            case 1:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                View inflate2 =
                        LayoutInflater.from(recyclerView.getContext())
                                .inflate(
                                        R.layout.location_picker_list_item,
                                        recyclerView,
                                        false);
                Intrinsics.checkNotNullExpressionValue(
                        inflate2,
                        "from(parent.context).inf\u2026list_item, parent, false)");
                // Picker rows need no binding; the inflated view itself becomes itemView.
                return new LocationPickerViewHolder(inflate2);
            case 2:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                View inflate3 =
                        LayoutInflater.from(recyclerView.getContext())
                                .inflate(
                                        R.layout.wifi_essid_picker_list_item,
                                        recyclerView,
                                        false);
                Intrinsics.checkNotNullExpressionValue(
                        inflate3,
                        "from(parent.context).inf\u2026list_item, parent, false)");
                return new ItemViewHolder(inflate3);
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                View inflate4 =
                        LayoutInflater.from(recyclerView.getContext())
                                .inflate(
                                        R.layout.brand_picker_grid_item, recyclerView, false);
                int brandImageId = R.id.brandImage;
                ImageView imageView =
                        (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate4, R.id.brandImage);
                if (imageView != null) {
                    SeekBarBinding seekBarBinding =
                            new SeekBarBinding((FrameLayout) inflate4, 27, imageView);
                    // Makes the logo image draw only inside its view outline.
                    imageView.setClipToOutline(true);
                    return new BrandViewHolder(seekBarBinding);
                }
                throw new NullPointerException(
                        "Missing required view with ID: "
                                .concat(
                                        inflate4.getResources()
                                                .getResourceName(brandImageId)));
        }
    }

    // The Wi-Fi list hands over null once its search is reset; that shows as an empty list.
    public final void submitItems(List list) {
        setItems(list != null ? list : CollectionsKt.emptyList());
    }

    /**
     * Every kind rejects null with an exception; submitItems is the entry point that turns null
     * into an empty list.
     */
    public final void setItems(List list) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(list, "value");
                this.items = list;
                // notifyDataSetChanged rebinds every visible row without computing differences,
                // which also refreshes check marks and highlights for the current selection.
                notifyDataSetChanged();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(list, "value");
                this.items = list;
                notifyDataSetChanged();
                return;
            default:
                Intrinsics.checkNotNullParameter(list, "value");
                this.items = list;
                notifyDataSetChanged();
                return;
        }
    }
}
