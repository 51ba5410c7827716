/*
 * Render block for the toolbar item. It sets the item's icon to the flag of the selected language
 * and keeps the item always shown as an action. It also forwards the item's clicks into the view's
 * languageSelectionStream until the toolbar detaches.
 */
package app.accounts.factory

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.locale.Language
import app.locale.Language.EN
import app.locale.Language.ET
import app.locale.Language.LT
import app.locale.Language.LV
import app.locale.Language.RU
import app.locale.Language.UNKNOWN
import app.loading.MenuItemClickObservable
import app.loading.disposeOnDetach
import lv.belleto.mobile.R

class LanguageMenuItemAction(
  private val view: ChangeLanguageViewImpl,
  private val selectedLanguage: Language
) : (MenuItem, Toolbar) -> Unit {

    override fun invoke(menuItem: MenuItem, toolbar: Toolbar) {
        menuItem.setupMenuItem(toolbar)
    }

  private fun MenuItem.setupMenuItem(toolbar: Toolbar) {
    val context = toolbar.context

    // UNKNOWN reuses the English flag. Because this when has no else branch, adding a Language
    // constant fails compilation until it is mapped here.
    val iconRes = when(selectedLanguage) {
      EN -> R.drawable.ic_flag_en
      LV -> R.drawable.ic_flag_lv
      LT -> R.drawable.ic_flag_lt
      ET -> R.drawable.ic_flag_ee
      RU -> R.drawable.ic_flag_ru
      UNKNOWN -> R.drawable.ic_flag_en
    }

    icon = ContextCompat.getDrawable(context, iconRes)
    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

    // Every render subscribes again. Each subscription is disposed when the toolbar detaches, not
    // when the menu item is replaced.
    MenuItemClickObservable(this, view.rootView())
      .subscribe(view.languageSelectionStream)
      .disposeOnDetach(toolbar)

  }
}
