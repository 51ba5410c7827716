/*
 * A Material TextInputEditText whose default style is textInputEditTextStyle. On Meizu devices
 * below API 28, getHint reads TextView's hint field by reflection; everywhere else it returns the
 * normal hint.
 */
package com.belleto.mobile.core.ui.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.TextView
import coreui.R
import app.loading.isMeizuDevice

class TextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.textInputEditTextStyle
) : com.google.android.material.textfield.TextInputEditText(context, attrs, defStyleAttr) {

    // On pre-P Meizu devices the hint is read from TextView's private mHint field via reflection.
    override fun getHint(): CharSequence? {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && isMeizuDevice()) {
            try {
                val field = TextView::class.java.getDeclaredField("mHint")
                field.isAccessible = true
                val hintValue = field.get(this)
                // A value that is null or not a CharSequence gives null here, without falling back
                // to super.getHint.
                hintValue as? CharSequence
            } catch (e: Exception) {
                // Any exception from the reflection falls back to the normal hint.
                super.getHint()
            }
        } else super.getHint()
    }
}
