package app.bottomsheet

import android.content.res.Resources
import android.widget.ImageView
import androidx.annotation.DrawableRes

/**
 * Clicking a row emits key. iconBinder defaults to showing iconResId and is null when neither is
 * given, which hides the icon.
 */
class SheetAction(
  val key: Any,
  val titleSupplier: (Resources) -> CharSequence?,
  val subtitleSupplier: (Resources) -> CharSequence? = { null },
  val visible: Boolean = false,
  @DrawableRes iconResId: Int? = null,
  val iconBinder: ((ImageView) -> Unit)? = iconResId?.let { resId ->
    { iconView: ImageView -> iconView.setImageResource(resId) }
  }
) {
  /** An action with its data, its label and its icon, as the overview's sheets give them. */
  constructor(data: Any, label: (Resources) -> CharSequence?, @DrawableRes iconBinder: Int) :
      this(key = data, titleSupplier = label, iconResId = iconBinder)

  /** An action with its payload, its label, whether it is marked, and its icon, as the language sheet gives them. */
  constructor(payload: Any, label: (Resources) -> CharSequence?, visible: Boolean, @DrawableRes iconBinder: Int) :
      this(key = payload, titleSupplier = label, visible = visible, iconResId = iconBinder)
}
