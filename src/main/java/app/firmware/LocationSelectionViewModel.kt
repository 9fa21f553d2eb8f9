package app.firmware

import androidx.lifecycle.ViewModel
import app.account.FireplaceRepository

/** Gives the start screen the stored locations. */
class LocationSelectionViewModel(@JvmField val repository: FireplaceRepository) : ViewModel()
