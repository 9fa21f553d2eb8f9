/*
 * Gives the profile screen the account repository; it holds no state.
 */
package app.firmware

import androidx.lifecycle.ViewModel
import app.account.AccountRepository

class ProfileViewModel(@JvmField val repository: AccountRepository) : ViewModel()
