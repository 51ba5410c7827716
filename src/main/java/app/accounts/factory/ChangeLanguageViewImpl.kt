/*
 * Draws the language toolbar item and turns taps on it into change requests. addMenuItem draws the
 * item with the provider's current language. Each later state with a non-null language redraws the
 * same item id and order with that language's flag, and a null language leaves the item as it was.
 */
package app.accounts.factory

import app.common.BaseView
import app.loading.renderToolbarMenuItem
import app.locale.Language
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Provider
import lv.belleto.mobile.R

class ChangeLanguageViewImpl(
  private val languageProvider: Provider<Language>
) : BaseView(), ChangeLanguageView {
  /**
   * Public because LanguageMenuItemAction feeds the item's clicks into this relay. The presenter
   * reads it through observeLanguageChangeRequests.
   */
  val languageSelectionStream = PublishRelay.create<Unit>()


  override fun addMenuItem() {
    renderToolbarMenuItem(
      itemId = R.id.menu_action_language,
      order = 1,
      titleRes = R.string.menu_action_language_selection,
      renderBlock = LanguageMenuItemAction(
        this,
        languageProvider.get()
      )
    )
  }

  override fun accept(viewState: ChangeLanguageViewState) {
    viewState.selectedLanguage?.let { selectedLanguage ->
      renderToolbarMenuItem(
        itemId = R.id.menu_action_language,
        order = 1,
        titleRes = R.string.menu_action_language_selection,
        renderBlock = LanguageMenuItemAction(
          this,
          selectedLanguage
        )
      )
    }
  }

  override fun observeLanguageChangeRequests(): Observable<Unit> = languageSelectionStream
}
