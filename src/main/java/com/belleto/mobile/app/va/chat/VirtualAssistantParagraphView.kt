/*
 * A vertical layout that renders chat message paragraphs, inflating a text layout or a list item
 * layout by paragraph type and optionally parsing each label as HTML. setParagraphs walks the list
 * in order while tracking the previous paragraph's type, so a text paragraph right after a list
 * item gets separatorPadding as its top margin. An UNKNOWN type throws, and rows added before it
 * stay in place.
 */
package com.belleto.mobile.app.va.chat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.cards.view.ChatMessageParagraphItem
import app.loading.fromHtml
import app.resources.ids.R
import com.belleto.mobile.business.va.chat.ChatMessageParagraphType

class VirtualAssistantParagraphView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  /**
   * Resolved on the first text paragraph that follows a list item, then cached.
   */
  private val separatorPadding by lazy { resources.getDimensionPixelSize(R.dimen.virtualAssistantParagraphSeparatorPadding) }

  init {
    orientation = VERTICAL
  }

  fun setParagraphs(paragraphs: List<ChatMessageParagraphItem>, processHtml: Boolean = false) {
    removeAllViews()
    val inflater = LayoutInflater.from(context)
    // Null before the first paragraph, so a leading text paragraph never gets the extra margin.
    var prevType: ChatMessageParagraphType? = null
    paragraphs.forEach { paragraph ->
      val view = when (paragraph.type) {
        ChatMessageParagraphType.TEXT -> {
          // Text directly after a list item gets extra spacing on top.
          val addExtraTopMargin = prevType == ChatMessageParagraphType.LIST_ITEM
          inflater.inflate(R.layout.item_va_paragraph_text, this, false).apply {
            val textView = findViewById<TextView>(R.id.item_va_paragraph_text)!!
            textView.text = when {
              processHtml -> fromHtml(paragraph.label)
              else -> paragraph.label
            }
            if (addExtraTopMargin) {
              // Inside this class LayoutParams means LinearLayout.LayoutParams, so the text view's
              // parent in the inflated layout must use them or the cast throws.
              val layoutParams = textView.layoutParams as LayoutParams
              layoutParams.topMargin = separatorPadding
              // Setting the params again requests a new layout so the changed margin takes effect.
              textView.layoutParams = layoutParams
            }
          }
        }
        ChatMessageParagraphType.LIST_ITEM -> {
          inflater.inflate(R.layout.item_va_paragraph_list_item, this, false).apply {
            val textView = findViewById<TextView>(R.id.item_va_paragraph_list_item_text)!!
            textView.text = when {
              processHtml -> fromHtml(paragraph.label)
              else -> paragraph.label
            }
          }
        }
        ChatMessageParagraphType.UNKNOWN ->
          error("Cannot render UNKNOWN paragraph type")
      }
      addView(view)
      // Updated after adding, so the next paragraph compares against this one: for TEXT,
      // LIST_ITEM, TEXT only the third gets the margin.
      prevType = paragraph.type
    }
  }
}
