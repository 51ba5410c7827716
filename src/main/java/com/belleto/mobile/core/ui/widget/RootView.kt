/*
 * A coordinator layout that copies the system window insets into windowInsets each time insets are
 * applied to it. The listener returns the insets it got unchanged.
 */
package com.belleto.mobile.core.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

class RootView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    /**
     * Updated in place with set, so a caller holding this Rect sees new values; all zero until
     * insets first arrive.
     */
    internal var windowInsets: Rect = Rect()

    init {
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            windowInsets.set(
                insets.systemWindowInsetLeft,
                insets.systemWindowInsetTop,
                insets.systemWindowInsetRight,
                insets.systemWindowInsetBottom
            )

            // The insets go back unchanged, so this listener only records them.
            return@setOnApplyWindowInsetsListener insets
        }
    }

}
