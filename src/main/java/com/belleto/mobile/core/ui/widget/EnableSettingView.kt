package com.belleto.mobile.core.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * A settings row that turns a setting on with a click (the account's default state, the default
 * contactless card, the alias unlinking): its title, which it shows greyed out while the row is
 * disabled, and a progress indicator while the change is under way.
 */
class EnableSettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val progressView = ProgressBar(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val density = resources.displayMetrics.density
        minimumHeight = (56 * density).toInt()
        setPadding((16 * density).toInt(), 0, (16 * density).toInt(), 0)
        isClickable = true
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        setTitleColors(0xFF1565C0.toInt())
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        progressView.visibility = View.GONE
        addView(progressView, LayoutParams((24 * density).toInt(), (24 * density).toInt()))
        // The row's title as a layout gives it (android:title), for a row that its view does not title.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.title)).apply {
            titleView.text = getText(0)
            recycle()
        }
    }

    /** Shows the title (null leaves none) and enables the row, or disables it. */
    fun setTitle(title: CharSequence?, isEnabled: Boolean) {
        titleView.text = title
        this.isEnabled = isEnabled
    }

    fun setLoading(loading: Boolean) {
        progressView.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** The title's colour while the row is enabled, a colour resource. */
    fun setTitleColor(@ColorRes color: Int) = setTitleColors(ContextCompat.getColor(context, color))

    private fun setTitleColors(enabledColor: Int) {
        titleView.setTextColor(ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
            intArrayOf(0xFF9E9E9E.toInt(), enabledColor)))
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        titleView.isEnabled = enabled
    }
}
