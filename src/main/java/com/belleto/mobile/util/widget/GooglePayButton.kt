/*
 * Builds a clickable, focusable frame for a Google Pay button. A styled boolean attribute picks
 * the dark or light variant, and that choice sets both the inflated layout and the background
 * drawable. Padding, minimum height and the content description come from resources.
 */
package com.belleto.mobile.util.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import app.factories.AppStrings
import app.factories.AppStyleables
import app.factories.CardDimens
import app.factories.CardLayoutRes
import app.factories.DrawableRes

import d0.a_2

class GooglePayButton(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument form is the one used when inflating from XML, with defStyleAttr 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // Without attributes, or when the flag is not set, the light variant is used.
        val useDarkVariation = attrs?.let {
            val array = context.obtainStyledAttributes(it, AppStyleables.GooglePayButton)
            try {
                array.getBoolean(AppStyleables.darkTheme, false)
            } finally {
                array.recycle()
            }
        } ?: false

        val layoutRes = if (useDarkVariation) CardLayoutRes.darkLayout else CardLayoutRes.lightLayout

        // With attachToRoot true, the inflated views become children of this frame.
        LayoutInflater.from(context).inflate(layoutRes, this, true)

        setBackground(a_2.f(context, if (useDarkVariation) DrawableRes.darkBackground else DrawableRes.lightBackground))

        val r = resources
        val padding = r.getDimensionPixelSize(CardDimens.googlePayPadding)
        setPadding(padding, padding, padding, padding)
        setMinimumHeight(r.getDimensionPixelSize(CardDimens.googlePayMinHeight))

        contentDescription = r.getString(AppStrings.googlePayContentDescription)
        isClickable = true
        isFocusable = true
    }
}
