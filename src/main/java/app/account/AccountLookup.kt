package app.account

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import com.pelmevia.intellifire.android.R

/** The app's account on this device (type R.string.intellifire_account_name), or null. */
fun findStoredAccount(accountManager: AccountManager, context: Context): Account? =
    accountManager.getAccountsByType(context.getString(R.string.intellifire_account_name)).firstOrNull()
