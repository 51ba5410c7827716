/*
 * Fades in an overlay that circles an anchor view and shows a title and description below that
 * circle. show measures the anchor against this overlay in window coordinates, then sizes and
 * places the circular highlight around the anchor's centre. It moves the texts below the highlight
 * and fades the overlay in. hide fades the overlay out, makes it invisible and only then runs its
 * callback; the overlay starts invisible.
 */
package com.belleto.mobile.app.discovery

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import discovery.CircleOutlineProvider

/**
 * The feature discovery overlay (view_feature_discovery): a light circle over the discovered
 * feature's view, with the request's title and description (string resources, either may be
 * missing) below it. hide fades it out and then runs the given action.
 */
class FeatureDiscoveryOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Translucent white, clipped to the outline that show sets.
     */
    private val highlight = View(context).apply {
        setBackgroundColor(Color.argb(200, 255, 255, 255))
        clipToOutline = true
    }

    private val title = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 20f
    }

    private val description = TextView(context).apply {
        setTextColor(Color.WHITE)
    }

    private val texts = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(title)
        addView(description)
    }

    init {
        // Zero-sized until show gives it its size and margins.
        addView(highlight, LayoutParams(0, 0))
        addView(texts, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        visibility = INVISIBLE
    }

    /**
     * Example: a 48×32 px anchor at window (100, 200) and the overlay at (0, 50) give radius
     * 24+16=40, size 80, centre (124, 166), margins 84 and 126, and texts at 222.
     */
    fun show(anchorView: View, titleRes: Int?, descriptionRes: Int?) {
        val anchor = IntArray(2).also(anchorView::getLocationInWindow)
        val own = IntArray(2).also(::getLocationInWindow)
        val radius = maxOf(anchorView.width, anchorView.height) / 2f + PADDING
        val size = (radius * 2).toInt()
        val centerX = anchor[0] - own[0] + anchorView.width / 2f
        val centerY = anchor[1] - own[1] + anchorView.height / 2f

        highlight.layoutParams = LayoutParams(size, size).apply {
            leftMargin = (centerX - radius).toInt()
            topMargin = (centerY - radius).toInt()
        }
        highlight.outlineProvider = CircleOutlineProvider(radius, radius, radius)
        // Puts the texts one PADDING below the circle's bottom edge.
        texts.translationY = centerY + radius + PADDING

        title.text = titleRes?.let(context::getString)
        // A missing resource hides its text view, so it takes no space.
        title.visibility = if (titleRes == null) GONE else VISIBLE
        description.text = descriptionRes?.let(context::getString)
        description.visibility = if (descriptionRes == null) GONE else VISIBLE

        // Starts from fully transparent, so each show fades in.
        alpha = 0f
        visibility = VISIBLE
        animate().alpha(1f).setDuration(DURATION).start()
    }

    fun hide(onHidden: () -> Unit) {
        // The overlay stays visible while it fades, and turns invisible only at the end, just
        // before onHidden.
        animate().alpha(0f).setDuration(DURATION).withEndAction {
            visibility = INVISIBLE
            onHidden()
        }.start()
    }

    private companion object {
        /**
         * PADDING is in raw pixels; DURATION is in milliseconds and is used for both fades.
         */
        const val PADDING = 16f
        const val DURATION = 200L
    }
}
