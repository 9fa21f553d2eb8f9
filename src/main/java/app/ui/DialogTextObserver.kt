/*
 * Pushes each emitted text into an ApplianceErrorDialog. Type 0 sets the message and any other
 * type sets the title. A null or empty text dismisses the dialog, allowing state loss.
 */
package app.ui

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer

class DialogTextObserver(
	private val thisRef: ApplianceErrorDialog,
	private val type: Int
) : Observer<CharSequence?> {
	override fun onChanged(it: CharSequence?) {
		when (type) {
			0 -> {
				if (!it.isNullOrEmpty()) {
					val dialog = thisRef.dialog as AlertDialog
					dialog.setMessage(it)
				} else {
					thisRef.dismissAllowingStateLoss()
				}
			}

			else -> {
				if (!it.isNullOrEmpty()) {
					val dialog = thisRef.dialog as AlertDialog
					dialog.setTitle(it)
				} else {
					thisRef.dismissAllowingStateLoss()
				}
			}
		}
	}
}
