package app.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.appliances.ErrorEvent
import com.google.android.material.snackbar.Snackbar
import com.pelmevia.intellifire.android.R

/** Int flags as the cloud sends them: anything but 0 is on. */
fun Int.toBoolean(): Boolean = this != 0

/** Small view, feedback and input helpers shared by the screens. */
object UiUtils {

    @JvmStatic
    fun isTrue(value: Int): Boolean = value != 0

    @JvmStatic
    fun hideKeyboard(fragment: Fragment) {
        val view = fragment.view ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showError(fragment: Fragment, message: String) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun showSuccess(messageRes: Int, fragment: Fragment) {
        Toast.makeText(fragment.requireContext(), messageRes, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(messageRes: Int, fragment: Fragment) {
        Toast.makeText(fragment.requireContext(), messageRes, Toast.LENGTH_SHORT).show()
    }

    /** Snackbar on [view]; [length] is a Snackbar duration (0 = long, -1 = short, -2 = indefinite). */
    @JvmStatic
    fun showSnackbar(fragment: Fragment, view: View, message: String, length: Int) {
        Snackbar.make(view, message, length).show()
    }

    /** Text for a failed call: -2 unreachable, -4 no cookies, else the cause's message. */
    @JvmStatic
    fun describeError(error: ErrorEvent, context: Context): String = when (error.code) {
        -2 -> context.getString(R.string.error_code_unreachable)
        -4 -> context.getString(R.string.error_server_no_cookies)
        else -> error.cause?.message ?: "Error ${error.code}"
    }

    /** US zip (5 digits) or Canadian postal code (A1A 1A1). */
    @JvmStatic
    fun isValidZipCode(zipCode: String?): Boolean =
        zipCode != null && Regex("^\\d{5}$|^[A-Za-z]\\d[A-Za-z] ?\\d[A-Za-z]\\d$").matches(zipCode.trim())

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun setProgressMax(progressBar: ProgressBar, progress: Int) {
        progressBar.progress = progress
    }

    /** Icon at the start of the text; 0 clears it. */
    @JvmStatic
    fun setStartDrawable(textView: TextView, drawableRes: Int) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
    }
}
