/*
 * Draws a 270-degree arc that starts at 135 degrees clockwise from the right, so the gap sits at
 * the bottom; the filled part is proportional to progress over max. A touch is turned into an
 * angle around the view's centre and then into a progress value. updateProgress clamps that value,
 * redraws, and tells the listener, and setProgress takes the same path with fromUser false.
 */
package com.pelmevia.intellifire.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.pelmevia.intellifire.android.R
import kotlin.math.atan2
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * An arc of 270 degrees, open at the bottom, filled up to progress out of max. Touching or
 * dragging along the arc sets the progress and reports it to the listener.
 */
class SeekArcEx @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface OnSeekArcChangeListener {
        fun onProgressChanged(seekArc: SeekArcEx, progress: Int, fromUser: Boolean)
        fun onStartTrackingTouch(seekArc: SeekArcEx)
        fun onStopTrackingTouch(seekArc: SeekArcEx)
    }

    var max: Int = 100
    private var arcProgress: Int = 0

    private var listener: OnSeekArcChangeListener? = null
    private val arcBounds = RectF()
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 16f
        color = Color.LTGRAY
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 16f
        strokeCap = Paint.Cap.ROUND
        color = Color.DKGRAY
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SeekArcEx).apply {
            max = getInt(R.styleable.SeekArcEx_android_max, 100)
            arcProgress = getInt(R.styleable.SeekArcEx_android_progress, 0).coerceIn(0, max)
            recycle()
        }
    }

    fun setOnSeekArcChangeListener(listener: OnSeekArcChangeListener?) {
        this.listener = listener
    }

    fun getProgress(): Int = arcProgress

    fun setProgress(progress: Int) = updateProgress(progress, false)

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    private fun updateProgress(value: Int, fromUser: Boolean) {
        val newProgress = value.coerceIn(0, max)
        // An unchanged value returns early, so the listener is not called and no redraw happens.
        // For example, with max 100, setProgress(150) when progress is already 100 does nothing.
        if (newProgress == arcProgress) return
        arcProgress = newProgress
        listener?.onProgressChanged(this, arcProgress, fromUser)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val inset = trackPaint.strokeWidth
        // The square is inset by the stroke width so the stroke is not clipped. For example, a
        // 300x200 view with no padding gives size 200 - 32 = 168, left 66 and top 16.
        val size = min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) - 2 * inset
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2
        arcBounds.set(left, top, left + size, top + size)
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, trackPaint)
        // Guards the division by max. For example, progress 50 of 100 sweeps 135 degrees.
        if (max > 0) {
            canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE * arcProgress / max, false, progressPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled arc returns false, so it does not consume the touch.
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a scrolling parent from taking over a drag that started here.
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTrackingTouch(this)
                progressAt(event.x, event.y)?.let { updateProgress(it, true) }
            }
            MotionEvent.ACTION_MOVE -> progressAt(event.x, event.y)?.let { updateProgress(it, true) }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                listener?.onStopTrackingTouch(this)
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Returning true for ACTION_DOWN is what keeps the later move and up events coming to this
        // view.
        return true
    }

    /** Progress for a touch point, or null when it falls in the gap at the bottom. */
    private fun progressAt(x: Float, y: Float): Int? {
        // Screen y grows downward, so atan2 gives angles clockwise from the right: 90 is straight
        // down and -90 is straight up.
        val degrees = Math.toDegrees(atan2((y - height / 2f).toDouble(), (x - width / 2f).toDouble()))
        // Angle clockwise from the start of the arc, 0..360
        val fromStart = ((degrees - START_ANGLE) % 360 + 360) % 360
        // Angles past 270 from the start fall in the bottom gap, so the touch is ignored and
        // progress stays as it was. For example, straight up is -90, which gives (-225 % 360 +
        // 360) % 360 = 135, so progress 50 of 100.
        if (fromStart > SWEEP_ANGLE) return null
        return (fromStart / SWEEP_ANGLE * max).roundToInt()
    }

    private companion object {
        const val START_ANGLE = 135f
        const val SWEEP_ANGLE = 270f
    }
}
