package com.pelmevia.intellifire.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.ui.CheckedChangeListener
import com.pelmevia.intellifire.android.R

/**
 * A headline, an on/off label and a switch in one row. Switch changes go through
 * CheckedChangeListener, which updates the label and calls [toggleCallback].
 */
class ToggleWithHeadlineLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** The child views of the row. */
    class Binding(
        @JvmField val headline: TextView,
        @JvmField val stateText: TextView,
        @JvmField val toggle: SwitchCompat
    )

    @JvmField
    val binding: Binding

    @JvmField
    var toggleCallback: ((Boolean) -> Any?)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val headline = TextView(context)
        val stateText = TextView(context)
        val toggle = SwitchCompat(context)
        context.obtainStyledAttributes(attrs, R.styleable.ToggleWithHeadlineLayout).apply {
            headline.text = getString(R.styleable.ToggleWithHeadlineLayout_headline)
            recycle()
        }
        stateText.setText(R.string.off)
        stateText.setPadding(0, 0, 16, 0)
        addView(headline, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(stateText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(toggle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        binding = Binding(headline, stateText, toggle)
        toggle.setOnCheckedChangeListener(CheckedChangeListener(1, this))
    }

    fun setToggleCallback(callback: ((Boolean) -> Any?)?) {
        toggleCallback = callback
    }

    /** Setting the state from code updates the label only; the callback is for the user's taps. */
    var isChecked: Boolean
        get() = binding.toggle.isChecked
        set(value) {
            val callback = toggleCallback
            toggleCallback = null
            binding.toggle.isChecked = value
            toggleCallback = callback
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.toggle.isEnabled = enabled
    }
}
