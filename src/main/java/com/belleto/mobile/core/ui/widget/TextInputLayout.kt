/*
 * Material TextInputLayout unchanged, except that its default style attribute is this module's
 * textInputLayoutStyle.
 */
package com.belleto.mobile.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import coreui.R

class TextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.textInputLayoutStyle
) : com.google.android.material.textfield.TextInputLayout(context, attrs, defStyleAttr)
