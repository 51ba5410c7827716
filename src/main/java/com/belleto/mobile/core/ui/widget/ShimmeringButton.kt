/*
 * Pulses the button's alpha from 1 to 0.4 and back while isShimmering is true. Each fade takes 750
 * ms and reverses forever, so one dip and return lasts 1.5 s. The flag holds the state: detaching
 * stops the animator, and attaching starts it again if the flag is still set.
 */
package com.belleto.mobile.core.ui.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.button.MaterialButton

/**
 * A button that shimmers, its content fading out and in, while the action it started runs.
 */
class ShimmeringButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    private val shimmer: ObjectAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.4f).apply {
        duration = 750
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
    }

    var isShimmering: Boolean = false
        set(value) {
            field = value
            if (value) {
                shimmer.start()
            } else {
                // Cancel leaves alpha wherever the fade stopped, for example 0.7, so it is set
                // back to fully opaque.
                shimmer.cancel()
                alpha = 1f
            }
        }

    /**
     * The property's setter already has the JVM name setShimmering, so this function needs another
     * name to avoid a clash.
     */
    @JvmName("updateShimmering")
    fun setShimmering(isShimmering: Boolean) {
        this.isShimmering = isShimmering
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching cancelled the animator but left the flag true, so the shimmer resumes here.
        if (isShimmering && !shimmer.isStarted) {
            shimmer.start()
        }
    }

    override fun onDetachedFromWindow() {
        shimmer.cancel()
        super.onDetachedFromWindow()
    }
}
