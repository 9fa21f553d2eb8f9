package com.pelmevia.intellifire.android.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds one child and scales it down, about its centre, when it is wider than this layout.
 */
class Scaler @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val child = if (childCount > 0) getChildAt(0) else return
        val available = width - paddingLeft - paddingRight
        val scale = if (child.measuredWidth > available && child.measuredWidth > 0) {
            available.toFloat() / child.measuredWidth
        } else {
            1f
        }
        child.scaleX = scale
        child.scaleY = scale
    }
}
