/*
 * LiveData observer for the Wi-Fi selection screen. Kind 0 receives search events and switches the
 * screen between its searching and ready states. Any other kind receives the network list and
 * passes it to the SSID adapter.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.pelmevia.intellifire.android.R;
import com.pelmevia.intellifire.android.WizardSelectLocationWiFiFragment;

import app.appliances.BaseEvent;
import app.appliances.EmptyEvent;
import app.databinding.EditApplianceBinding;

import java.util.Collection;
import java.util.List;

public final class WizardWifiObserver implements Observer {
    public final int kind;
    public final WizardSelectLocationWiFiFragment fragment;

    public WizardWifiObserver(WizardSelectLocationWiFiFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        WizardSelectLocationWiFiFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                BaseEvent event = (BaseEvent) value;
                EditApplianceBinding binding = fragment.binding;
                TextView title;
                int textId;
                // An EmptyEvent means a search is running: the action button is hidden (8 is
                // View.GONE), the progress bar shown (0 is View.VISIBLE) and the searching title
                // set. Any other event type reverses both and shows the network-choice title.
                if (event instanceof EmptyEvent) {
                    ((Button) binding.actionButton).setVisibility(8);
                    ((ProgressBar) binding.progressBar).setVisibility(0);
                    title = (TextView) binding.titleText;
                    textId = R.string.searching_for_ssids;
                } else {
                    ((Button) binding.actionButton).setVisibility(0);
                    ((ProgressBar) binding.progressBar).setVisibility(8);
                    title = (TextView) binding.titleText;
                    textId = R.string.select_wifi_network;
                }
                title.setText(textId);
                return;
            }
            default: {
                List list = (List) value;
                View emptyView = (TextView) fragment.binding.emptyText;
                Collection collection = (Collection) list;
                // The empty hint is shown only while there are no networks
                emptyView.setVisibility(collection != null && !collection.isEmpty() ? 8 : 0);
                // The list goes to the adapter as is, even when null, after the empty hint has
                // been updated.
                fragment.ssidAdapter.submitItems(list);
                return;
            }
        }
    }
}
