package com.belleto.mobile.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout that fits the system windows: its content is laid out inside the status and
 * navigation bars' insets, which the screens' layouts (detailed overview, searches) extend.
 */
open class FitSystemWindowsConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        fitsSystemWindows = true
    }
}
