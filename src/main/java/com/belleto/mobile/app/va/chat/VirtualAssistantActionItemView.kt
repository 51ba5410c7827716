/*
 * A constraint layout row for one virtual assistant action, whose bind sets the background, the
 * label with an optional external-link end icon, and a loading overlay. It finds its children by
 * id on every bind, and the !! makes a layout without those ids throw at bind time.
 */
package com.belleto.mobile.app.va.chat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cards.view.ActionItemBackground
import app.loading.setDrawablesRelative
import app.resources.ids.R
import com.belleto.mobile.core.ui.widget.CustomContentLoadingView

internal class VirtualAssistantActionItemView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  fun bind(
    label: String,
    backgroundInfo: ActionItemBackground,
    displayExternalLinkIcon: Boolean,
    loading: Boolean
  ) {
    setBackgroundResource(backgroundInfo.backgroundRes)
    findViewById<TextView>(R.id.label)!!.apply {
      text = label
      setDrawablesRelative(end = if (displayExternalLinkIcon) R.drawable.ic_external_link else 0)
    }
    findViewById<CustomContentLoadingView>(R.id.shimmer_overlay)!!.apply {
      setRenderCallback(backgroundInfo.customShimmeringRenderCallback)
      // The shimmer overlay shows only while loading and takes no space otherwise.
      visibility = if (loading) View.VISIBLE else View.GONE
    }
  }
}
