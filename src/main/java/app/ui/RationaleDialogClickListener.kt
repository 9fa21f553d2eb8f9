/*
 * Handles a button of the location permission rationale dialog, with the action chosen by kind.
 * Kind 0 opens this app's details page in system settings as a new task kept out of recents. Any
 * other kind asks the parent WizardGreetingFragment to request location permission, so the dialog
 * must be that fragment's child.
 */
package app.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.pelmevia.intellifire.android.WizardGreetingFragment

class RationaleDialogClickListener(
    private val fragment: WizardGreetingFragment.LocationPermissionRationaleDialog,
    private val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        when (kind) {
            0 -> {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.parse("package:${fragment.requireActivity().packageName}")
                )
                    .addCategory(Intent.CATEGORY_DEFAULT)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                fragment.startActivity(intent)
            }
            else -> {
                (fragment.parentFragment as WizardGreetingFragment).requestLocationPermission()
            }
        }
    }
}
