/*
 * Builds a vertical layout with a headline text above a seek bar. The headline text and the bar's
 * maximum come from the view's XML attributes. Progress can be set from code, and a callback is
 * attached through SeekBarListener. Enabling or disabling the layout also enables or disables the
 * bar.
 */
package com.pelmevia.intellifire.android.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import app.ui.SeekBarListener
import com.pelmevia.intellifire.android.R

/**
 * A headline over a seek bar of 0..100 (or android:max). The callback gets the progress when a
 * drag ends, through SeekBarListener.
 */
class SeekBarWithHeadlineLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * JvmField makes the view a plain public field, so Java callers reach it directly instead of
     * through a getter.
     */
    @JvmField
    val headline = TextView(context)

    @JvmField
    val seekBar = SeekBar(context)

    init {
        orientation = VERTICAL
        context.obtainStyledAttributes(attrs, R.styleable.SeekBarWithHeadlineLayout).apply {
            headline.text = getString(R.styleable.SeekBarWithHeadlineLayout_headline)
            // If android:max is absent, the bar's range is 0..100.
            seekBar.max = getInt(R.styleable.SeekBarWithHeadlineLayout_android_max, 100)
            // Recycle only after both values are read; the typed array cannot be used once it is
            // recycled.
            recycle()
        }
        // Because the orientation is VERTICAL, the view added first sits on top, so the headline
        // appears above the bar.
        addView(headline, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setSeekBarProgress(progress: Int) {
        seekBar.progress = progress
    }

    fun setOnSeekBarChangeCallback(callback: ((Int) -> Any?)?) {
        // Each call installs a new listener, which replaces the one set before.
        seekBar.setOnSeekBarChangeListener(SeekBarListener(1, callback))
    }

    /**
     * A ViewGroup's enabled state does not pass down to its children, so the bar has to be set by
     * hand.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        seekBar.isEnabled = enabled
    }
}
