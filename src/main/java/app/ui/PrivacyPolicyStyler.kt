/*
 * Waits 500 ms, then runs a fixed JavaScript snippet in the privacy policy activity's web view to
 * restyle the loaded page. The script's result is handed to PrivacyPolicyValueCallback together
 * with the activity and its binding.
 */
package app.ui

import android.webkit.ValueCallback
import android.webkit.WebView
import com.pelmevia.intellifire.android.PrivacyPolicyActivity
import kotlinx.coroutines.delay

/**
 * This function suspends, so it must be called from a coroutine. The binding is read only after
 * the delay, so it must be set by then.
 */
suspend fun PrivacyPolicyStyler(activity: PrivacyPolicyActivity) {
    // This is a fixed wait that is not tied to page load, so elements the script looks up may not
    // exist yet if rendering is slow. The delay suspends rather than blocks, and it ends early if
    // the calling coroutine is cancelled.
    delay(500)
    // evaluateJavascript runs the script asynchronously in the page currently loaded in the web
    // view. It then passes the value of the last expression to the callback as a JSON-encoded
    // string.
    val binding = activity.binding

    // Hides the site navigation and footer and restyles the policy text for the in-app view
    (binding.webView as WebView).evaluateJavascript(
        "document.getElementById('navbar-main').style.display = 'none';\ndocument.getElementById(\"main-wrapper\").style.margin = \"0\";\n[].forEach.call(document.getElementsByClassName(\"site-footer\"), function (el) { el.style.display = 'none'; });\n\n[].forEach.call(document.getElementsByClassName('otnotice-section-header'), function (el) {\n    el.style.setProperty(\"font-size\", \"0.9em\", \"important\");\n    el.style.margin = \"0px\";\n    el.style.color = \"#D4D4D6\";\n});\n\n[].forEach.call(document.getElementsByClassName('otnotice-section-content'), function (el) {\n    el.style.setProperty(\"font-size\", \"0.9em\", \"important\");\n    el.style.margin = \"0px\";\n    el.style.color = \"#D4D4D6\";\n});\n\n[].forEach.call(document.getElementsByClassName('bg-color-1'), function (el) {\n    el.style.setProperty(\"background-color\", \"#595959\", \"important\");\n    el.style.setProperty(\"margin\", \"0\", \"important\");\n    document.body.style.backgroundColor = \"#595959\";\n    el.style.setProperty(\"max-width\", \"100%\", \"important\");\n    el.style.setProperty(\"font-family\", \"sans-serif\", \"important\");\n    el.style.setProperty(\"font-size\", \"0.9em\", \"important\");\n});\n\n[].forEach.call(document.getElementsByClassName('otnotice-menu-mobile'), function (el) {\n    el.style.setProperty(\"visibility\", \"hidden\", \"important\");\n    el.style.setProperty(\"height\", \"0\", \"important\");\n});\n[].forEach.call(document.getElementsByClassName('pt-5'), function (el) {\n    el.style.setProperty(\"height\", \"0\", \"important\");\n    el.style.setProperty(\"padding\", \"0\", \"important\");\n});\n[].forEach.call(document.getElementsByTagName('span'), function (el) {\n    el.style.setProperty(\"font-size\", \"1em\", \"important\");\n});\n[].forEach.call(document.getElementsByTagName(\"a\"), function (el) {\n    el.style.setProperty(\"font-family\", \"sans-serif\", \"important\");\n    el.style.setProperty(\"color\", \"#EA7125\", \"important\");\n    el.style.setProperty(\"font-size\", \"0.9em\", \"important\");\n})\n",
        PrivacyPolicyValueCallback(activity, binding) as ValueCallback<String>
    )
}
