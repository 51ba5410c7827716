package com.belleto.mobile.app.messagecenter.access

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.TooltipCompat
import app.loading.ViewClickObservable
import io.reactivex.Observable

/**
 * The message center's toolbar action (view_message_center_access): an envelope icon with a badge
 * that shows the number of unread messages and is hidden when there are none.
 */
class MessageCenterAccessLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val icon = ImageView(context).apply {
        setImageResource(android.R.drawable.sym_action_email)
    }

    private val badge = TextView(context).apply {
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.RED)
        visibility = GONE
    }

    init {
        addView(icon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(badge, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
    }

    /** The action's title as its tooltip and description (a View method on the host's Android jar). */
    override fun setTooltip(text: CharSequence?) {
        contentDescription = text
        TooltipCompat.setTooltipText(this, text)
    }

    fun userClicks(): Observable<Unit> = ViewClickObservable(this)

    fun setNotificationCount(count: Int) {
        badge.text = count.toString()
        badge.visibility = if (count > 0) VISIBLE else GONE
    }
}
