package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.appliances.BaseEvent;
import app.appliances.ErrorEvent;
import app.binding.SeekBarBinding;
import app.brands.BrandLookup;
import app.common.Checks;
import app.common.TextFormat;
import app.dialogs.DialogBuilder;
import app.errors.ReviewErrorCodes;
import app.logging.TaggedLogger;
import app.review.ReviewClient;
import app.review.ReviewError;
import app.service.PendingSourceCleanup;
import app.service.ServiceConnector;
import app.service.ServiceRequest;
import app.tasks.TaskResult;
import app.tasks.TaskSource;
import app.views.ViewUtils;
import com.google.android.gms.common.api.Status;
import com.pelmevia.intellifire.android.ApplianceControlFragment;
import com.pelmevia.intellifire.android.R;
import com.pelmevia.intellifire.android.data.Appliance;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;

/**
 * One class serves several live values of the control fragment. kind decides how the received
 * object is read: 0 ignores it, 1 expects an Appliance, 2 a BaseEvent, and 3 and above a Boolean.
 */
public final class ApplianceObserver2 implements androidx.lifecycle.k0_2 {
    // Selects which of the fragment's observers this instance acts as
    public final int kind;
    public final ApplianceControlFragment fragment;

    public ApplianceObserver2(ApplianceControlFragment applianceControlFragment, int i) {
        this.kind = i;
        this.fragment = applianceControlFragment;
    }

    @Override // androidx.lifecycle.k0_2
    public final void a(Object o) {
        int kind = this.kind;
        int noIcon = 0;
        switch (kind) {
            // Shows the power vent info dialog. The OK button has no listener, so it only closes
            // the dialog.
            case 0:
                {
                    int defaultValue = ApplianceControlFragment.DEFAULT_VALUE;
                    androidx.fragment.app.t_2 fragment = this.fragment;
                    Checks.checkParameterNotNull(fragment, "this$0");
                    androidx.fragment.app.w_2 activity = fragment.P();
                    DialogBuilder builder = new DialogBuilder(activity);
                    builder.setTitle(R.string.power_vent_info_title);
                    builder.setMessage(R.string.power_vent_info_message);
                    builder.setPositiveButton(R.string.ok, null);
                    builder.show();
                    return;
                }
            case 1:
                {
                    Appliance appliance = (Appliance) o;
                    int defaultValue = ApplianceControlFragment.DEFAULT_VALUE;
                    ApplianceControlFragment fragment = this.fragment;
                    Checks.checkParameterNotNull(fragment, "this$0");
                    // A null appliance skips every title, theme and info button update.
                    if (appliance == null) {
                        com.bumptech.glide.c_2.r(fragment).m();
                    } else {
                        fragment.getTitleView().setText(TextFormat.toDisplayText(appliance.name));
                        String currentBrand = fragment.currentBrand;
                        String brandKey = appliance.brand;
                        // The first brand seen is only recorded. The theme is stored and the
                        // activity recreated only when a later value carries a different brand.
                        if (currentBrand == null) {
                            fragment.currentBrand = brandKey;
                        } else if (!Checks.areEqual(currentBrand, brandKey)) {
                            // Brand changed: store its theme and rebuild the activity
                            Brand brand = BrandLookup.fromKey(brandKey);
                            fragment.Q().putInt("theme", brand.themeRes);
                            fragment.P().recreate();
                        }
                        // infoButton must be assigned before this observer runs, or
                        // throwUninitialized stops it.
                        if (!((Collection) appliance.errors).isEmpty()) {
                            ImageView infoButton = fragment.infoButton;
                            if (infoButton == null) {
                                Checks.throwUninitialized("infoButton");
                                throw null;
                            }
                            infoButton.setImageResource(R.drawable.ic_warning);
                            View infoButton2 = fragment.infoButton;
                            if (infoButton2 == null) {
                                Checks.throwUninitialized("infoButton");
                                throw null;
                            }
                            // 0 is View.VISIBLE.
                            infoButton2.setVisibility(0);
                            View infoButton3 = fragment.infoButton;
                            if (infoButton3 == null) {
                                Checks.throwUninitialized("infoButton");
                                throw null;
                            }
                            // The click listener gets this appliance, so it sees the errors
                            // present at this update. After that, the stored sessions_key value is
                            // reset to 0 whenever errors are present.
                            infoButton3.setOnClickListener(new ClickDispatcher(appliance, 1, fragment));
                            ((SharedPreferences) fragment.getControlViewModel().getRepository().settings.sharedPreferences.getValue()).edit().putInt("sessions_key", 0).apply();
                        } else {
                            View infoButton = fragment.infoButton;
                            if (infoButton == null) {
                                Checks.throwUninitialized("infoButton");
                                throw null;
                            }
                            // 8 is View.GONE, so the button also gives up its space when there are
                            // no errors.
                            infoButton.setVisibility(8);
                        }
                    }
                    return;
                }
            case 2:
                {
                    BaseEvent event = (BaseEvent) o;
                    int defaultValue = ApplianceControlFragment.DEFAULT_VALUE;
                    BaseControlFragment fragment = this.fragment;
                    Checks.checkParameterNotNull(fragment, "this$0");
                    // Only an ErrorEvent shows the offline icon. Any other event passes 0, which
                    // clears an icon shown earlier.
                    ViewUtils.setStartDrawable(fragment.getTitleView(), event instanceof ErrorEvent ? R.drawable.ic_offline : noIcon);
                    return;
                }
            case 3:
                {
                    ApplianceControlFragment fragment = this.fragment;
                    // Unboxing means a null value throws here.
                    boolean booleanValue = (Boolean) o;
                    int defaultValue = ApplianceControlFragment.DEFAULT_VALUE;
                    if (booleanValue) {
                        // Request the in-app review flow
                        Context context = com.pelmevia.intellifire.android.R();
                        Context applicationContext = context.getApplicationContext();
                        // The application context is preferred, and the given context is used only
                        // when it has none.
                        Context reviewContext = applicationContext != null ? applicationContext : context;
                        ReviewClient reviewClient = new ReviewClient(reviewContext);
                        SeekBarBinding manager = new SeekBarBinding(reviewClient);
                        ReviewClient client = (ReviewClient) manager.first;
                        TaggedLogger logger = ReviewClient.logger;
                        logger.info("requestInAppReview (%s)", client.packageName);
                        TaskResult task;
                        // Without a connector, the task fails at once with error code -1. The
                        // listener below still runs and sees an error instead of waiting.
                        if (client.connector == null) {
                            Object[] noArgs = new Object[0];
                            // 6 is Log.ERROR, so nothing is logged when that level is disabled for
                            // the tag.
                            if (Log.isLoggable("PlayCore", 6)) {
                                Log.e("PlayCore",
                                        TaggedLogger.format(logger.tag,
                                        "Play Store app is either not installed or not the official version", noArgs));
                            }
                            Locale locale = Locale.getDefault();
                            Object[] formatArgs = new Object[2];
                            formatArgs[0] = -1;
                            HashMap messages = ReviewErrorCodes.messages;
                            Integer errorCode = -1;
                            formatArgs[1] = !messages.containsKey(errorCode) ? ""
                                    : (String) messages.get(errorCode)
                                    + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                                    + (String) ReviewErrorCodes.names.get(errorCode) + ")";
                            // For example, when -1 has no entry in messages, the text is "Review
                            // Error(-1): " with nothing after it.
                            String message = String.format(locale, "Review Error(%d): %s", formatArgs);
                            Status status = new Status(message, -1);
                            ReviewError reviewError = new ReviewError(status);
                            task = new TaskResult();
                            task.setError(reviewError);
                        } else {
                            TaskSource source = new TaskSource();
                            ServiceConnector connector = client.connector;
                            ServiceRequest request = new ServiceRequest(client, source, source, 2);
                            // The source is registered under the lock, with its completion
                            // listener attached, before the connect request is posted. This way
                            // the connector already holds the source when the request runs.
                            synchronized (connector.lock) {
                                connector.pendingSources.add(source);
                                source.task.addListener(new PendingSourceCleanup(connector, 0, source));
                            }
                            synchronized (connector.lock) {
                                // The count goes up on every request. A prior value above 0 only
                                // adds a debug log, and the request is posted either way.
                                if (connector.connectionCount.getAndIncrement() > 0) {
                                    TaggedLogger connectorLogger = connector.logger;
                                    Object[] noArgs = new Object[0];
                                    connectorLogger.getClass();
                                    // 3 is Log.DEBUG.
                                    if (Log.isLoggable("PlayCore", 3)) {
                                        Log.d("PlayCore", TaggedLogger.format(connectorLogger.tag, "Already connected to the service.", noArgs));
                                    }
                                }
                            }
                            ServiceRequest connectRequest = new ServiceRequest(connector, source, request, 0);
                            // The work runs later on the connector's handler, and this method
                            // keeps the still pending task.
                            connector.getHandler().post(connectRequest);
                            task = source.task;
                        }
                        Checks.checkExpressionNotNull(task, "manager.requestReviewFlow()");
                        // The listener is added in both branches, so failures and results reach
                        // the fragment the same way.
                        task.addListener(new ReviewFlowListener(fragment, manager));
                    } else {
                        // A false value does nothing.
                        fragment.getClass();
                    }
                    return;
                }
            default:
                {
                    Boolean enabled = (Boolean) o;
                    int defaultValue = ApplianceControlFragment.DEFAULT_VALUE;
                    ApplianceControlFragment fragment = this.fragment;
                    Checks.checkParameterNotNull(fragment, "this$0");
                    // Unboxing means a null value throws here. The dialog shows for each false
                    // value received, and heaterDialogShown is set to true after it is shown.
                    if (!enabled) {
                        androidx.fragment.app.w_2 activity = fragment.P();
                        DialogBuilder builder = new DialogBuilder(activity);
                        builder.setTitle(R.string.information);
                        builder.setMessage(R.string.heater_disabled_dialog_message);
                        builder.setPositiveButton(R.string.okay, null);
                        builder.show();
                        fragment.getControlViewModel().heaterDialogShown.setValue(Boolean.TRUE);
                    }
                    return;
                }
        }
    }
}
