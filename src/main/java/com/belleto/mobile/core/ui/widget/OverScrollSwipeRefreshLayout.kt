package com.belleto.mobile.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * When the child cannot scroll further down, or cannot scroll at all, this layout declines nested
 * scrolling.
 */
class OverScrollSwipeRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        // Nested scrolling only starts while the child can still scroll down.
        return child.canScrollVertically(1) && super.onStartNestedScroll(child, target, nestedScrollAxes)
    }
}
