/*
 * Scales each visible child of a horizontal list by its distance from the list's centre, so the
 * centred item shows at full size and the others shrink. Every horizontal scroll first lets the
 * base manager move the children, then recomputes all scales, and each layout pass reuses the same
 * code with a zero scroll. When a zoomed view id is set, the scale goes to that descendant inside
 * each child instead of the child itself.
 */
package com.belleto.mobile.util.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CenterZoomLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context) : super(context)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * The smallest scale is 1 - 0.15 = 0.85, reached at the zoom radius and beyond.
     */
    private val zoomOutAmount = 0.15f
    private val zoomRadiusFactor = 0.9f

    /**
     * Null means each child itself is scaled.
     */
    private var zoomedViewId: Int? = null

    /**
     * Takes effect on the next scroll or layout pass, because scales already applied are left as
     * they are.
     */
    fun setZoomedViewId(viewId: Int) {
        this.zoomedViewId = viewId
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Any other orientation returns 0, so no scroll is consumed and no scale changes.
        return if (orientation != RecyclerView.HORIZONTAL) {
            0
        } else {
            // The local copy lets the null check below smart-cast it to Int, which the mutable
            // property cannot be.
            val zoomedViewId = zoomedViewId
            // Scrolling first makes the scales use the children's new positions.
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)

            val mid = width / 2.0f
            // The zoom radius: children this far or farther from the centre all get scale 0.85,
            // for example 450 when the width is 1000.
            val d0 = zoomRadiusFactor * mid
            val d1 = 1.0f - zoomOutAmount

            for (i in 0 until childCount) {
                val child = getChildAt(i) ?: error("Required value was null.".toString())

                val childMid = (child.right + child.left) / 2.0f
                // Example: width 1000 gives mid 500, d0 450; a child centred at 275 is 225 away, so
                // scale is 1 - 0.15 × 0.5 = 0.925.
                val scale = 1.0f + (d1 - 1.0f) * (Math.min(d0, Math.abs(mid - childMid)) - 0.0f) / (d0 - 0.0f)
                val targetView: View = when {
                    child is ViewGroup && zoomedViewId != null -> child.findViewById<View>(zoomedViewId)!!
                    else -> child
                }

                // Only views that are not moved vertically get scaled
                if (targetView.translationY == 0f) {
                    // A pivot at the measured centre makes the view shrink toward its middle
                    // rather than its top-left corner.
                    targetView.pivotX = targetView.measuredWidth / 2.0f
                    targetView.pivotY = targetView.measuredHeight / 2.0f
                    targetView.scaleX = scale
                    targetView.scaleY = scale
                }
            }

            // Returns the distance the base manager actually scrolled, which scaling does not
            // change.
            scrolled
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        // Running scrollHorizontallyBy with dx 0 applies the scale after super.onLayoutChildren without scrolling.
        scrollHorizontallyBy(0, recycler, state)
    }
}
