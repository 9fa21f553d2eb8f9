package app.appliances

import androidx.lifecycle.MutableLiveData

/** A MutableLiveData that always holds a value, starting with [initial]. */
open class MutableNonNullLiveData<T : Any>(initial: T) : MutableLiveData<T>(initial) {
    override fun getValue(): T = super.getValue()!!
}
