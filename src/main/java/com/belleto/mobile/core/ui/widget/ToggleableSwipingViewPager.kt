/*
 * A ViewPager whose touch handling depends on swipingEnabled. When it is false, it neither
 * intercepts nor handles touches, so dragging between pages stops.
 */
package com.belleto.mobile.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ToggleableSwipingViewPager(context: Context, attrs: AttributeSet?) : ViewPager(
    context,
    attrs
) {

    var swipingEnabled: Boolean = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When disabled, the base method is never called because && stops at false.
        return swipingEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return swipingEnabled && super.onTouchEvent(ev)
    }
}
