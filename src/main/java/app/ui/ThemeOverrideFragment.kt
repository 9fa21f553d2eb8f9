package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment

/**
 * Implementing fragment adapts to either an override of the theme of the parent
 */
open class ThemeOverrideFragment : Fragment() {

  private var themeOverrideValue: Int = -1

  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val originalLayoutInflater = super.onGetLayoutInflater(savedInstanceState)
    // Only a positive value counts as an override; the default of -1 and 0 both keep the parent's
    // inflater.
    return if (themeOverride > 0) {
      val themedContext = ContextThemeWrapper(originalLayoutInflater.context, themeOverride)
      // Returned LayoutInflater will have themedContext as its base context
      LayoutInflater.from(themedContext)
    } else {
      originalLayoutInflater
    }
  }

  /**
   * An int under the "theme" argument wins; the setter only changes the fallback returned through
   * defaultTheme.
   */
  var themeOverride: Int
    get() = arguments?.getInt("theme", defaultTheme) ?: defaultTheme
    set(value) {
      themeOverrideValue = value
    }

  open val defaultTheme: Int
    get() = themeOverrideValue

  /**
   * A child that already has a positive override keeps it; only children without one take ours.
   */
  override fun onAttachFragment(childFragment: Fragment) {
    // If our theme is overridden, pass that to our child fragment that is a theme override fragment
    if (childFragment is ThemeOverrideFragment && themeOverride > 0) {
      val childThemeOverride = childFragment.themeOverride
      if (childThemeOverride <= 0) {
        childFragment.themeOverride = themeOverride
      }
    }
  }
}
