/*
 * Mirrors the WebView's load progress onto the activity's progress bar, reading the activity's
 * binding again on each callback.
 */
package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.databinding.AppBarBinding;
import kotlin.jvm.internal.Intrinsics;

import com.pelmevia.intellifire.android.PrivacyPolicyActivity;

public final class PrivacyPolicyChromeClient extends WebChromeClient {
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyChromeClient(PrivacyPolicyActivity privacyPolicyActivity) {
        this.activity = privacyPolicyActivity;
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int i) {
        PrivacyPolicyActivity privacyPolicyActivity = this.activity;
        AppBarBinding appBarBinding = privacyPolicyActivity.binding;
        if (appBarBinding != null) {
            ((ProgressBar) appBarBinding.progressBar).setProgress(i);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
