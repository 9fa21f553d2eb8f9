package app.ui;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.policy.AppBarBinding;
import app.text.Strings;
import app.util.Checks;
import app.util.Closeables;

import com.pelmevia.intellifire.android.PrivacyPolicyActivity;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.LazyStandaloneCoroutine;
import kotlinx.coroutines.StandaloneCoroutine;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.ContinuationInterceptor;

/**
 * Keeps the activity's progress bar, loading indicator, error text and WebView visibility in step
 * with page loads. It also runs the styler after each finished page.
 */
public final class PrivacyPolicyWebViewClient extends WebViewClient {
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyWebViewClient(PrivacyPolicyActivity privacyPolicyActivity) {
        this.activity = privacyPolicyActivity;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // A new styler is created for every finished page, so each load restyles its own content.
        PrivacyPolicyStyler styler = new PrivacyPolicyStyler(this.activity, null);
        CoroutineStart start = CoroutineStart.DEFAULT;
        // Launch the styler on the main dispatcher, falling back to the default dispatcher when no interceptor is set
        CoroutineContext context = Closeables.foldContexts(EmptyCoroutineContext.INSTANCE, Dispatchers.getMain(), true);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        if (context != defaultDispatcher && context.get(ContinuationInterceptor.Key) == null) {
            context = context.plus(defaultDispatcher);
        }
        AbstractCoroutine coroutine;
        // CoroutineStart.DEFAULT is not lazy, so a StandaloneCoroutine is created and started at
        // once.
        if (start.isLazy()) {
            coroutine = new LazyStandaloneCoroutine(context, styler);
        } else {
            coroutine = new StandaloneCoroutine(context, true);
        }
        // The coroutine is passed as both receiver and completion, in the same way launch starts a
        // coroutine.
        coroutine.start(start, coroutine, styler);
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        PrivacyPolicyActivity privacyPolicyActivity = this.activity;
        AppBarBinding appBarBinding = privacyPolicyActivity.binding;
        if (appBarBinding != null) {
            ((ProgressBar) appBarBinding.progressBar).setVisibility(0);
            AppBarBinding appBarBinding2 = privacyPolicyActivity.binding;
            if (appBarBinding2 != null) {
                ((ProgressBar) appBarBinding2.loadingIndicator).setVisibility(0);
            } else {
                Checks.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        PrivacyPolicyActivity privacyPolicyActivity = this.activity;
        // hasError is set before any binding check, so the failure is recorded even if the binding
        // is missing.
        privacyPolicyActivity.hasError = true;
        AppBarBinding appBarBinding = privacyPolicyActivity.binding;
        if (appBarBinding == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((WebView) appBarBinding.webView).setVisibility(4);
        AppBarBinding appBarBinding2 = privacyPolicyActivity.binding;
        if (appBarBinding2 == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ProgressBar) appBarBinding2.progressBar).setVisibility(4);
        AppBarBinding appBarBinding3 = privacyPolicyActivity.binding;
        if (appBarBinding3 == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ProgressBar) appBarBinding3.loadingIndicator).setVisibility(4);
        AppBarBinding appBarBinding4 = privacyPolicyActivity.binding;
        if (appBarBinding4 != null) {
            ((TextView) appBarBinding4.errorText).setVisibility(0);
        } else {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Returning true stops the WebView from loading the request. Only URLs that
        // Strings.contains reports as holding the privacy policy address load in place. A null
        // request becomes the text "null" and is therefore blocked.
        return !Strings.contains(String.valueOf(webResourceRequest == null ? String.valueOf(webResourceRequest) : String.valueOf(webResourceRequest.getUrl())), "https://www.maker.example/privacy-policy");
    }
}
