/*
 * Shows one expense category as a Material chip whose icon, stroke and background colors follow
 * the category color and the chip's enabled and selected state. bindItem fills the chip and stores
 * the color resource, so later setEnabled or setSelected calls recolor it through applyTint. The
 * icon is either the category's icon or a spinner drawable, which is started on attach and stopped
 * on detach or before it is replaced.
 */
package com.belleto.mobile.app.overview.expenses

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.google.android.material.chip.Chip
import expense.resources.ExpenseCategoryResources
import loading.contextColorWithAlpha
import overview.Attr
import overview.Drawables

internal class ExpenseCategoryChip @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : Chip(context, attrs, defStyleAttr) {

  /**
   * Null until a bind finishes, so the state setters do not tint before a color is known.
   */
  private var colorResId: Int? = null

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    colorResId?.let(::applyTint)
  }

  override fun setOnCloseIconClickListener(listener: View.OnClickListener?) {
    // The close icon is shown exactly when a listener is set, so passing null hides it.
    isCloseIconVisible = listener != null
    super.setOnCloseIconClickListener(listener)
  }

  override fun setSelected(selected: Boolean) {
    super.setSelected(selected)

    colorResId?.let(::applyTint)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    (chipIcon as? CircularProgressDrawable)?.let { if (!it.isRunning) it.start() }
  }

  override fun onDetachedFromWindow() {
    (chipIcon as? CircularProgressDrawable)?.stop()
    super.onDetachedFromWindow()
  }

  fun createSpinnerIcon(color: Int): CircularProgressDrawable {
    // color is a color resource id, resolved here and drawn over the spinner with SRC_ATOP; the
    // drawable starts at once.
    return CircularProgressDrawable(context).apply {
      setStyle(CircularProgressDrawable.DEFAULT)
      colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
        ContextCompat.getColor(context, color),
        BlendModeCompat.SRC_ATOP
      )

      start()
    }
  }

  fun bindItem(
    item: ExpenseCategoryResources,
    enabled: Boolean = true,
    selected: Boolean = false,
    spinner: Boolean = false
  ) {
    // Cleared so the enabled/selected setters below don't tint with the previous color
    colorResId = null

    isEnabled = enabled
    isSelected = selected

    (chipIcon as? CircularProgressDrawable)?.stop()
    // Any spinner from an earlier bind was stopped just above, before this icon replaces it.
    if (spinner) {
      chipIcon = createSpinnerIcon(item.color)
    } else {
      setChipIconResource(item.icon)
    }

    // Runs after isEnabled and isSelected are set, because applyTint reads both.
    applyTint(item.color)

    text = item.title

    colorResId = item.color

    closeIconTint = null
    setCloseIconResource(overview.Drawables.closeIcon)
  }

  /** bindItem under the name that the PFM split's rows call. */
  fun bindCategory(item: ExpenseCategoryResources) = bindItem(item)

  /** bindItem in the form that the transaction details' category rows call, the icon shown or not. */
  fun bind(item: ExpenseCategoryResources, showEmoji: Boolean) {
    bindItem(item)
    // Runs after bindItem, which loads the icon; this only decides whether it is shown.
    isChipIconVisible = showEmoji
  }

  fun applyTint(color: Int) {
    val isEnabled = isEnabled
    val isSelected = isSelected

    setChipIconTintResource(Attr.chipIconTint)
    // The icon uses the full color when enabled and the color passed with alpha 0.3 when disabled.
    chipIconTint = ColorStateList.valueOf(
      when {
        isEnabled -> ContextCompat.getColor(context, color)
        else -> context.contextColorWithAlpha(color, alpha = 0.3F)
      }
    )

    // Disabled chips ignore selection: their stroke and background both come from the category
    // color with a low alpha.
    chipStrokeColor = ColorStateList.valueOf(
      when {
        isEnabled && isSelected -> ContextCompat.getColor(context, color)

        isEnabled && isSelected.not() -> {
          ContextCompat.getColor(context, Attr.chipStrokeColor)
        }

        else -> {
          context.contextColorWithAlpha(color, alpha = 0.3F)
        }
      }
    )

    // Selected chips get the category color at alpha 0.15, unselected ones the chip background
    // resource, and disabled ones alpha 0.045.
    chipBackgroundColor = ColorStateList.valueOf(
      when {
        isEnabled && isSelected -> {
          context.contextColorWithAlpha(color, alpha = 0.15F)
        }

        isEnabled && isSelected.not() -> ContextCompat.getColor(context, Attr.chipBackgroundColor)

        else -> {
          context.contextColorWithAlpha(color, alpha = 0.045F)
        }
      }
    )
  }
}
