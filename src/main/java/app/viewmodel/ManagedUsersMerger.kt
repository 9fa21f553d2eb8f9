package app.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.appliances.LocationUser
import app.appliances.User
import kotlin.jvm.internal.Ref

/**
 * Merges a location's users with the signed-in user: the list shows the users one manages, so the
 * signed-in user is left out of it. Runs again whenever either holder changes.
 */
class ManagedUsersMerger(
    private val locationUsers: Ref.ObjectRef<Any?>,
    private val currentUser: Ref.ObjectRef<Any?>,
    private val target: MediatorLiveData<Any>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        val users = locationUsers.element as List<*>? ?: return
        val email = (currentUser.element as User?)?.email
        target.value = users.filter { (it as LocationUser).email != email }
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
