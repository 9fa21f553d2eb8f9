/*
 * Emits the view model's formatted error text into a LiveData builder, which is null when the
 * appliance has no errors. For a null appliance, nothing is emitted.
 */
package app.firmware

import android.text.Spanned
import androidx.lifecycle.LiveDataScope
import kotlin.coroutines.Continuation

class ErrorMessageEmitter(private val appliance: com.pelmevia.intellifire.android.data.Appliance?, private val viewModel: ApplianceErrorViewModel, completion: Continuation<*>?) : suspend (LiveDataScope<Spanned?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Spanned?>) = emit(scope)

    suspend fun emit(scope: LiveDataScope<Spanned?>) {
        appliance?.let { scope.emit(viewModel.formatErrorText(it)) }
    }
}
