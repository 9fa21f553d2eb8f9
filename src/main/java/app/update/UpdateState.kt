package app.update

import androidx.annotation.StringRes

/** What the firmware update dialog shows. */
sealed class UpdateState

/** A step still running; the text is a string resource. */
class MessageState(@StringRes @JvmField val messageResId: Int) : UpdateState()

/** The appliance reports the target firmware. */
class UpdateSuccess : UpdateState()

/** The update stopped (timeout, failed trigger, module offline); text may stay empty. */
class UpdateFailure : UpdateState() {
    @JvmField var text: String = ""
}

/** Nothing started yet. */
class UpdateIdle : UpdateState()
