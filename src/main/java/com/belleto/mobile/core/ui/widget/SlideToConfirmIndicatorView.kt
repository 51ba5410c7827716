/*
 * A view whose background is a ProgressIndicatorDrawable. The drawable is started on attach and
 * stopped on detach. reset, fail, showSuccess and showLoading only forward to the drawable.
 */
package com.belleto.mobile.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.loader.ProgressIndicatorDrawable

class SlideToConfirmIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Set as the background while the property initializes, so the view draws it with no onDraw
     * override.
     */
    val drawable: ProgressIndicatorDrawable = ProgressIndicatorDrawable(context).also {
        background = it
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        drawable.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        drawable.stop()
    }

    fun reset() {
        drawable.reset()
    }

    /**
     * endAction is handed to the drawable, which decides when it runs.
     */
    fun fail(isDarkTheme: Boolean, endAction: () -> Unit) {
        drawable.fail(isDarkTheme, endAction)
    }

    fun showSuccess(isDarkTheme: Boolean) {
        drawable.showSuccess(isDarkTheme)
    }

    fun showLoading() {
        drawable.showLoading()
    }
}
