package app.firmware

import android.text.Spanned
import androidx.lifecycle.LiveDataScope

class ErrorMessageEmitter(private val appliance: com.pelmevia.intellifire.android.data.Appliance?, private val viewModel: ApplianceViewModel2) {
    suspend fun emit(scope: LiveDataScope<Spanned?>) {
        // With no appliance nothing is emitted, not even null.
        appliance?.let { scope.emit(viewModel.formatErrorText(it)) }
    }
}
