/*
 * A vertical list that renders chat message actions as stacked rows with dividers between them and
 * reports taps by pushing the action's id into a Relay. setActions rebuilds all rows, picks each
 * row's background by its position, binds it through VirtualAssistantActionItemView and tags it
 * with analytics info. Clicks on enabled rows pass through ActionClickListener, a
 * DebouncedClickListener subclass.
 */
package com.belleto.mobile.app.va.chat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import analytics.ViewTagKeys
import app.cards.view.ActionItemBackground
import app.cards.view.ChatMessageActionItem
import app.loading.DebouncedClickListener
import app.resources.ids.R
import androidx.appcompat.content.res.AppCompatResources
import com.jakewharton.rxrelay2.Relay

class VirtualAssistantActionListView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  init {
    orientation = VERTICAL
    setBackgroundResource(R.drawable.bg_va_action_list)
    // Dividers go only between rows, none before the first or after the last.
    showDividers = SHOW_DIVIDER_MIDDLE
    dividerDrawable = AppCompatResources.getDrawable(context, R.drawable.divider_va_action_list)
  }

  fun setActions(actions: List<ChatMessageActionItem>, actionClickConsumer: Relay<String>) {
    // Each call replaces the previous rows; an empty list leaves none.
    removeAllViews()
    val inflater = LayoutInflater.from(context)
    val lastIndex = actions.lastIndex
    actions.forEachIndexed { index, actionItem ->
      val backgroundInfo = when {
        index == 0 && index == lastIndex -> ActionItemBackground.roundedExceptTopLeft
        index == 0 && index != lastIndex -> ActionItemBackground.topRightRounded
        index == lastIndex -> ActionItemBackground.bottomRounded
        else -> ActionItemBackground.rectangle
      }
      // Inflated against this view as parent but not attached, so the row gets this LinearLayout's
      // layout params and is attached only at addView.
      val view = inflater.inflate(R.layout.item_va_action, this, false)
      view.findViewById<VirtualAssistantActionItemView>(R.id.actionItem)!!.apply {
        bind(actionItem.label, backgroundInfo, actionItem.displayExternalLinkIcon, actionItem.loading)
        setTag(ViewTagKeys.analyticsInfo, actionItem.analyticsInfo.toString())
        if (actionItem.enabled) {
          setOnClickListener(ActionClickListener(actionClickConsumer, actionItem))
        } else {
          setOnClickListener(null)
          // View.setOnClickListener makes a view clickable even when given null, so clickability
          // is turned off afterwards.
          isClickable = false
        }
      }
      addView(view)
    }
  }

  class ActionClickListener(
    private val actionClickConsumer: Relay<String>,
    private val actionItem: ChatMessageActionItem
  ) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
      // Only the action's id is emitted, not the item itself.
      actionClickConsumer.accept(actionItem.id)
    }
  }
}
