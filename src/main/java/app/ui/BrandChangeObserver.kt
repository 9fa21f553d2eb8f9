/*
 * When an appliance value arrives, takes the brand at the given index from the dialog's brand list
 * and starts a brand update on the parent fragment's view model; a null value dismisses the dialog
 * instead.
 */
package app.ui

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.appliances.EmptyEvent
import com.pelmevia.intellifire.android.EditApplianceFragment
import com.pelmevia.intellifire.android.data.Appliance
import kotlinx.coroutines.launch

class BrandChangeObserver(
    private val fragment: EditApplianceFragment.ChangeBrandDialogFragment,
    private val index: Int
) : Observer<Appliance?> {
    override fun onChanged(appliance: Appliance?) {
        if (appliance != null) {
            // The dialog must be a child of EditApplianceFragment, or this cast throws.
            val viewModel = (fragment.parentFragment as EditApplianceFragment).viewModel
            val brand = fragment.brands[index]
            viewModel.brandResult.value = EmptyEvent()
            viewModel.viewModelScope.launch { viewModel.updateBrand(brand) }
        } else {
            fragment.dismissAllowingStateLoss()
        }
    }
}
