package app.ui;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import app.concurrent.LazyTask;
import app.concurrent.Schedulers;
import app.concurrent.StandaloneTask;
import app.concurrent.TaskBase;
import app.context.DispatcherKey;
import app.context.EmptyExecutionContext;
import app.context.ExecutionContext;
import app.util.Checks;
import app.util.Closeables;
import app.viewbinding.AppBarBinding;
import com.pelmevia.intellifire.android.PrivacyPolicyActivity;

public final class PrivacyPolicyValueCallback implements ValueCallback {

    public final PrivacyPolicyActivity activity;
    public final AppBarBinding binding;

    public PrivacyPolicyValueCallback(PrivacyPolicyActivity activity, AppBarBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void onReceiveValue(Object obj) {
        String str = (String) obj;
        int i = PrivacyPolicyActivity.INITIAL_STATE;
        PrivacyPolicyActivity activity = this.activity;
        Checks.checkParameter(activity, "this$0");
        AppBarBinding this_with = this.binding;
        Checks.checkParameter(this_with, "$this_with");
        // After policyLoaded is set, later callbacks do nothing.
        if (!activity.policyLoaded) {
            AppBarBinding activityBinding = activity.binding;
            if (activityBinding != null) {
                // The load job starts only when the web view reports progress 100. Below that the
                // callback returns without doing anything.
                if (((WebView) activityBinding.webView).getProgress() == 100) {
                    // Inlined coroutine launch with its default arguments.
                    kotlinx.coroutines.scheduling.d_2 defaultScheduler = Schedulers.defaultScheduler;
                    ExecutionContext context = kotlinx.coroutines.internal.m_2.a;
                    LoadPrivacyPolicySuspend job = new LoadPrivacyPolicySuspend(this_with, activity, null);
                    EmptyExecutionContext empty = EmptyExecutionContext.INSTANCE;
                    // (2 & 1) is 0, so context keeps its value. (2 & 2) is 2, so start is always 1
                    // and the throw below is never reached.
                    if ((2 & 1) != 0) {
                        context = empty;
                    }
                    int start;
                    if ((2 & 2) != 0) {
                        start = 1;
                    } else {
                        start = 0;
                    }
                    ExecutionContext combined = Closeables.combineContexts(empty, context, true);
                    kotlinx.coroutines.scheduling.d_2 scheduler = Schedulers.defaultScheduler;
                    // The default scheduler is added only when the combined context has no
                    // dispatcher and is not the scheduler itself.
                    if (combined != scheduler && combined.get(DispatcherKey.INSTANCE) == null) {
                        combined = combined.plus(scheduler);
                    }
                    if (start == 0) {
                        throw null;
                    }
                    TaskBase task;
                    // With start fixed at 1, the non-lazy StandaloneTask is always chosen. Only
                    // start 2 would pick LazyTask.
                    if (start == 2) {
                        task = new LazyTask(combined, job);
                    } else {
                        task = new StandaloneTask(combined, true);
                    }
                    task.start(start, task, job);
                    return;
                }
                return;
            }
            // Reached when the activity binding is null. The throw null ends the branch even if
            // the check returns.
            Checks.throwUninitialized("binding");
            throw null;
        }
    }
}
