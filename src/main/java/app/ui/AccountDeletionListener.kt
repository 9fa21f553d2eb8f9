package app.ui

/** Told by the account deletion dialogs what the user chose. */
interface AccountDeletionListener {
    fun onAccountDeleted()
    fun onDeletionAcknowledged()
}
