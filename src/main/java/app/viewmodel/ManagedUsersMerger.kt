package app.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.appliances.LocationUser
import app.appliances.User
import kotlin.jvm.internal.Ref

/**
 * Merges a location's users with the signed-in user, who is listed first when the location's list
 * lacks them. Runs again whenever either holder changes.
 */
class ManagedUsersMerger(
    private val locationUsers: Ref.ObjectRef<Any?>,
    private val currentUser: Ref.ObjectRef<Any?>,
    private val target: MediatorLiveData<Any>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        val users = (locationUsers.element as List<*>? ?: return).map { it as LocationUser }
        val email = (currentUser.element as User?)?.email
        target.value = if (email == null || users.any { it.email == email }) users
        else listOf(LocationUser(email, users.firstOrNull()?.locationId ?: "")) + users
    }
}

/** Keeps one source's latest value in its holder and merges again. */
class HolderUpdateObserver(
    private val holder: Ref.ObjectRef<Any?>,
    private val merger: () -> Unit,
    private val index: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        holder.element = value
        merger()
    }
}
