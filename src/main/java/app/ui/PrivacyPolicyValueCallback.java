/*
 * WebView value callback that starts loading the privacy policy once the page has fully loaded. It
 * does nothing after the activity marks the policy as loaded, and nothing while progress is below
 * 100, so a later callback has to trigger the load. The load runs on the main dispatcher within
 * the activity's lifecycle scope, so it is cancelled when the activity is destroyed.
 */
package app.ui;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwnerKt;
import app.databinding.AppBarBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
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
        // The received value is cast but not read further; a value that is not a String throws
        // ClassCastException.
        String str = (String) obj;
        PrivacyPolicyActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AppBarBinding this_with = this.binding;
        Intrinsics.checkNotNullParameter(this_with, "$this_with");
        // Once policyLoaded is true, every later callback returns without effect.
        if (!activity.policyLoaded) {
            AppBarBinding activityBinding = activity.binding;
            if (activityBinding != null) {
                // The web view read here comes from the activity's binding, while the load is
                // given the binding captured at construction.
                if (((WebView) activityBinding.webView).getProgress() == 100) {
                    // Loaded on the main dispatcher.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                            (scope, continuation) -> LoadPrivacyPolicySuspendKt.loadPrivacyPolicy(this_with, activity, continuation));
                    return;
                }
                return;
            }
            // Reached only when the activity's binding is still null, which is treated as use
            // before initialization and throws.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
