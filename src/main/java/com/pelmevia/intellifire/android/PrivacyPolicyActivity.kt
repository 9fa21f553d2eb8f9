package com.pelmevia.intellifire.android

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.databinding.AppBarBinding
import app.ui.PrivacyPolicyChromeClient
import app.ui.PrivacyPolicyClickListener
import app.ui.PrivacyPolicyWebViewClient

/**
 * Privacy policy page shown before registering (request 667). Accept is enabled once the page has
 * loaded and been restyled; Accept gives RESULT_OK, Decline or Back RESULT_CANCELED.
 */
class PrivacyPolicyActivity : AppCompatActivity() {
    lateinit var binding: AppBarBinding

    @JvmField
    var policyLoaded = false

    @JvmField
    var hasError = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_privacy_policy, null)
        setContentView(root)
        binding = AppBarBinding(
            root, root.findViewById<View>(R.id.webView), root.findViewById<View>(R.id.progressBar),
            root.findViewById<View>(R.id.loadingIndicator), root.findViewById<View>(R.id.errorText),
            root.findViewById<View>(R.id.acceptButton), root.findViewById<View>(R.id.declineButton)
        )
        binding.button.setOnClickListener(PrivacyPolicyClickListener(this, 0))
        binding.cancelButton.setOnClickListener(PrivacyPolicyClickListener(this, 1))
        val webView = binding.webView as WebView
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = PrivacyPolicyWebViewClient(this)
        webView.webChromeClient = PrivacyPolicyChromeClient(this)
        webView.loadUrl(POLICY_URL)
    }

    companion object {
        /** The web view stays on pages under this address (PrivacyPolicyWebViewClient). */
        const val POLICY_URL = "https://www.maker.example/privacy-policy"
    }
}
