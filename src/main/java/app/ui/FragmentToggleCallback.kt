package app.ui

/**
 * Toggle callback installed by an observer; kind 2 is the timer toggle of TimerControlFragment.
 */
class FragmentToggleCallback(private val kind: Int, private val fragment: TimerControlFragment) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = fragment.onTimerToggle(checked)
}
