/*
 * Describes a bottom sheet's contents: its action rows, plus a title and optional subtitle given
 * either as string resource ids or as text computed from Resources.
 */
package app.bottomsheet

import android.content.res.Resources

sealed class BottomSheetInformation {

  abstract fun getActions(): List<SheetAction>

  abstract class ResourceInformation : BottomSheetInformation() {
    abstract val titleResId: Int
    abstract val subtitleResId: Int?
  }

  abstract class TextInformation : BottomSheetInformation() {
    abstract fun getTitle(res: Resources): CharSequence
    abstract fun getSubtitle(res: Resources): CharSequence?
  }
}
