package com.belleto.mobile.core.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.loader.initials
import lv.belleto.mobile.R

/**
 * A person's or a company's initials on a coloured badge (a company's badge has its own colour).
 */
class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
    }

    fun setAvatarName(name: String?, isBusinessCustomer: Boolean = false) {
        text = name.orEmpty().initials
        setBackgroundColor(ContextCompat.getColor(context, if (isBusinessCustomer) R.color.brand_orange_text else R.color.brand_turqoise))
    }
}
