/*
 * Router that handles CardsActions callbacks by showing or removing the language bottom sheet. An
 * error removes any RestoreView child at once. A details call builds a sheet from the given
 * languages, with bottomSheetDialogListener as its parent node, and attaches it.
 */
package app.accounts.factory

import app.architect.Router
import app.bottomsheet.BottomSheetBuilder
import app.common.ViewDetails
import app.common.ViewManager
import app.factories.language.CardsActions
import app.locale.Language
import app.router.RouterInteractor
import restore.RestoreCallback
import restore.RestoreView

class LanguageBottomSheetPresenter(
  private val bottomSheetDialogBuilder: BottomSheetBuilder,
  private val bottomSheetDialogListener: RestoreCallback,
  interactor: RouterInteractor<*>,
  viewDetails: ViewDetails,
  viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), CardsActions {

  override fun showCardsError() {
    removeChildrenIfNow { it is RestoreView }
  }

  override fun showCardDetails(selectedLanguage: Language, allAvailableLanguages: List<Language>) {
    withInspectingChildren {
      // Does not attach another sheet while a RestoreView child is present, so repeated details
      // calls leave the existing child in place.
      if (none { it is RestoreView }) {
        attachChildNow(
          bottomSheetDialogBuilder
            .setInformation(LanguageBottomSheetContent(selectedLanguage, allAvailableLanguages))
            .setParentNode(bottomSheetDialogListener)
            .build()
        )
      }
    }
  }
}
