/*
 * Drives the loading state of the privacy policy page through the activity's view binding. Page
 * start shows the progress bar and loading indicator. An error sets the activity's hasError flag,
 * hides the web view and both indicators, and shows the error text. Page finish launches a
 * coroutine that styles the page, and shouldOverrideUrlLoading keeps navigation on the privacy
 * policy address. Each callback reads the binding again and throws if it has not been set.
 */
package app.ui;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import app.databinding.AppBarBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.pelmevia.intellifire.android.PrivacyPolicyActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PrivacyPolicyWebViewClient extends WebViewClient {
    /**
     * Used for the binding, the hasError flag and the lifecycle scope.
     */
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyWebViewClient(PrivacyPolicyActivity privacyPolicyActivity) {
        this.activity = privacyPolicyActivity;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        PrivacyPolicyActivity activity = this.activity;
        CoroutineStart start = CoroutineStart.DEFAULT;
        // The styling coroutine runs in the activity's lifecycle scope on the main dispatcher, so
        // it is cancelled when the activity is destroyed and can touch views.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), start,
                (scope, continuation) -> PrivacyPolicyStylerKt.PrivacyPolicyStyler(activity, continuation));
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        // Only makes the indicators visible (0 is View.VISIBLE); onPageFinished here does not hide
        // them again.
        PrivacyPolicyActivity privacyPolicyActivity = this.activity;
        AppBarBinding appBarBinding = privacyPolicyActivity.binding;
        if (appBarBinding != null) {
            ((ProgressBar) appBarBinding.progressBar).setVisibility(0);
            AppBarBinding appBarBinding2 = privacyPolicyActivity.binding;
            if (appBarBinding2 != null) {
                ((ProgressBar) appBarBinding2.loadingIndicator).setVisibility(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // super runs first. The screen then switches to its error state for any error that this
        // callback reports.
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        PrivacyPolicyActivity privacyPolicyActivity = this.activity;
        // hasError is set before any view change, so it is recorded even if a binding check below
        // throws.
        privacyPolicyActivity.hasError = true;
        AppBarBinding appBarBinding = privacyPolicyActivity.binding;
        if (appBarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((WebView) appBarBinding.webView).setVisibility(4);
        AppBarBinding appBarBinding2 = privacyPolicyActivity.binding;
        if (appBarBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ProgressBar) appBarBinding2.progressBar).setVisibility(4);
        AppBarBinding appBarBinding3 = privacyPolicyActivity.binding;
        if (appBarBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ProgressBar) appBarBinding3.loadingIndicator).setVisibility(4);
        AppBarBinding appBarBinding4 = privacyPolicyActivity.binding;
        if (appBarBinding4 != null) {
            ((TextView) appBarBinding4.errorText).setVisibility(0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * The match is case-sensitive, because contains is called with ignoreCase false. It is a
     * substring test, so the address followed by a path or query still loads in the WebView.
     */
    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Returning true stops the WebView from loading the request. Only URLs that
        // StringsKt.contains reports as holding the privacy policy address load in place. A null
        // request becomes the text "null" and is therefore blocked.
        return !StringsKt.contains(String.valueOf(webResourceRequest == null ? String.valueOf(webResourceRequest) : String.valueOf(webResourceRequest.getUrl())), "https://www.maker.example/privacy-policy", false);
    }
}
