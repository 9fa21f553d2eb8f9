/*
 * After a 100 ms delay, sets both progress bars to GONE (8), enables the activity's button and
 * makes the web view VISIBLE (0).
 */
package app.ui

import com.pelmevia.intellifire.android.PrivacyPolicyActivity
import app.databinding.AppBarBinding
import kotlinx.coroutines.delay

suspend fun loadPrivacyPolicy(binding: AppBarBinding, activity: PrivacyPolicyActivity) {
    delay(100L)
    binding.progressBar.setVisibility(8)
    binding.secondaryProgressBar.setVisibility(8)
    activity.binding.button.setEnabled(true)
    binding.webView.setVisibility(0)
}
