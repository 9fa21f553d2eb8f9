package viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.ui.FragmentStateObserver
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A live event: each value set is delivered once, to one observer, and not again after a
 * configuration change.
 */
class OneTimeObserver<T> : MutableLiveData<T>() {

    @JvmField
    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // The wrapper forwards a value only while pending is set, and clears it.
        super.observe(owner, FragmentStateObserver(this, 100, observer) as Observer<in T>)
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
