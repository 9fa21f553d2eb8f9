package app.appliances

/**
 * Results that repositories and view models hand to the screens: EmptyEvent while a call runs,
 * ContentEvent or ValueEvent when it succeeded, ErrorEvent with the cause and a code when it
 * failed (an HTTP status, -2 unreachable, -3 a runtime or parse error, -4 no session cookies).
 */
open class BaseEvent {
    // Set once a screen has shown the event, so it is not shown again after a configuration change.
    @JvmField
    var handled: Boolean = false
}

open class ContentEvent : BaseEvent()

class ValueEvent<T>(@JvmField val value: T) : ContentEvent()

class EmptyEvent : BaseEvent()

class ErrorEvent @JvmOverloads constructor(@JvmField val cause: Throwable? = null, @JvmField val code: Int = -1) : BaseEvent()
