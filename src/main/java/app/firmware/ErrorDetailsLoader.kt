/*
 * Builds an appliance's error text inside a LiveData builder block and emits it. A non-null
 * appliance emits null when it has no errors, or else the parsed HTML of every code's title and
 * message. A null appliance emits nothing, so the LiveData keeps its current value.
 */
package app.firmware

import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveDataScope
import kotlin.coroutines.Continuation

class ErrorDetailsLoader(private val appliance: com.pelmevia.intellifire.android.data.Appliance?, private val viewModel: ApplianceErrorViewModel, completion: Continuation<*>?) : suspend (LiveDataScope<Spanned?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Spanned?>) = load(scope)

    suspend fun load(scope: LiveDataScope<Spanned?>) {
        appliance?.let { device ->
            var html: Spanned? = null

            val errors = device.errors
            if (errors.isNotEmpty()) {
                val htmlString = errors.joinToString("", transform = viewModel.ErrorLineFormatter(isHtml = true))
                html = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_COMPACT)
                } else {
                    Html.fromHtml(htmlString)
                }
            }
            scope.emit(html)
        }
    }
}
