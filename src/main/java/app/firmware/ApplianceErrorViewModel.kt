/*
 * Turns an appliance's numeric error codes into display text. Each code picks a title from one map
 * and a message from the other, and ErrorLineFormatter joins the pair either as HTML paragraphs or
 * as two plain lines. formatErrorText works on an Appliance that is already at hand. loadErrorText
 * first fetches the appliance from a repository that Koin builds with the serial. Both return null
 * when there is nothing to show.
 */
package app.firmware

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModel
import app.account.ApplianceRepository
import com.pelmevia.intellifire.android.R
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

class ApplianceErrorViewModel(
    @JvmField val context: Context, serial:
    String
) : ViewModel(), KoinComponent {
    /**
     * Resolved from the global Koin container on first read, with the serial passed as the
     * repository's parameter.
     */
    private val repositoryLazy: Lazy<ApplianceRepository> = inject { parametersOf(serial) }

    val repository: ApplianceRepository
        get() = repositoryLazy.value
    /**
     * Maps an error code to its message string, and a code absent here gets the unknown message.
     * Codes can share a string: for example, 4 and 145 both give the flame message.
     */
    @JvmField
    val errorMessageIds = mapOf<Int, Int>(
        2 to R.string.error_appliance_pilot_flame,
        6 to R.string.error_appliance_fan_delay,
        4 to R.string.error_appliance_flame,
        64 to R.string.error_appliance_maintenance,
        129 to R.string.error_appliance_disabled,
        130 to R.string.error_appliance_pilot_flame,
        132 to R.string.error_appliance_fan,
        133 to R.string.error_appliance_lights,
        134 to R.string.error_appliance_accessory,
        144 to R.string.error_appliance_soft_lock_out,
        145 to R.string.error_appliance_flame,
        642 to R.string.error_appliance_offline,
        3269 to R.string.error_appliance_ecm_offline
    )

    /**
     * Keep the keys in step with errorMessageIds, or a known code gets the unknown title.
     */
    @JvmField
    val secondaryErrorMessageIds = mapOf<Int, Int>(
        2 to R.string.title_error_appliance_pilot_flame,
        6 to R.string.title_error_appliance_fan_delay,
        4 to R.string.title_error_appliance_flame,
        64 to R.string.title_error_appliance_maintenance,
        129 to R.string.title_error_appliance_disabled,
        130 to R.string.title_error_appliance_pilot_flame,
        132 to R.string.title_error_appliance_fan,
        133 to R.string.title_error_appliance_lights,
        134 to R.string.title_error_appliance_accessory,
        144 to R.string.title_error_appliance_soft_lock_out,
        145 to R.string.title_error_appliance_flame,
        642 to R.string.title_error_appliance_offline,
        3269 to R.string.title_error_appliance_ecm_offline
    )
    override fun getKoin(): Koin = GlobalContext.get().koin

    /**
     * Acts as a plain function from code to text, so it can serve as the transform of
     * joinToString. It is inner so it can reach context and both maps.
     */
    inner class ErrorLineFormatter(private val isHtml: Boolean) :
        (Int) -> String {
        override fun invoke(code: Int): String {

            // The code is passed as a format argument to both strings. For example, 999 is in
            // neither map, so it gets the unknown title and the unknown message.
            val (name, str) =
                context.getString(secondaryErrorMessageIds[code] ?: R.string.title_error_appliance_unknown, code) to context.getString(errorMessageIds[code] ?: R.string.error_appliance_unknown, code)
            if (isHtml) {
                 return "<p><b>$name</b></p><p>$str</p>"
            } else {
                return "$name\n$str";
            }
        }
    }

    /**
     * Builds one HTML block per code, in list order and with no separator, then parses the result
     * into a Spanned. An empty error list gives null.
     */
    fun formatErrorText(appliance: com.pelmevia.intellifire.android.data.Appliance): Spanned? {

        if (appliance.errors.isNotEmpty()) {
            val htmlString = appliance.errors.joinToString(
                "",
                transform = ErrorLineFormatter(isHtml = true)
            )
            // From API 24, HtmlCompat parses in compact mode, which puts single line breaks
            // between paragraphs. Older versions use the framework parser.
            val html = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(htmlString)
            }
            return html
        }
        return null
    }
    /**
     * Returns null both when no appliance matches and when it has no errors, so callers cannot
     * tell these two cases apart.
     */
    suspend fun loadErrorText() : Spanned? {
            repositoryLazy.value.findBySerial()?.let { item ->
                if (item.errors.isNotEmpty()) {
                    val htmlString = item.errors.joinToString(
                        "",
                        transform = ErrorLineFormatter(isHtml = true)
                    )
                    val html = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    } else {
                        Html.fromHtml(htmlString)
                    }
                    return html
                } else {
                    return null
                }
            } ?: run {
                return null
            }
    }
}
