/*
 * Supplies the bottom sheet's content as a singleton: a fixed title, no subtitle, and two actions,
 * pair and unpair. Each action carries an AgreementAction value with its own label and icon.
 */
package agreements

import app.bottomsheet.BottomSheetInformation
import app.bottomsheet.SheetAction
import app.loading.getStringFromResources
import app.services.IconResources
import app.services.ResourceIds
import com.belleto.mobile.business.services.plugins.agreements.AgreementAction

object AgreementsMenuProvider : BottomSheetInformation.ResourceInformation() {

  override val titleResId: Int = ResourceIds.services_agreements_menu_title
  override val subtitleResId: Int? = null

  /**
   * Labels are read from resources on each call rather than once when the object is created.
   */
  override fun getActions(): List<SheetAction> {
    return listOf(
      SheetAction(
        AgreementAction.PAIR,
        getStringFromResources(ResourceIds.services_agreements_pair),
        iconBinder = IconResources.ic_pair
      ),
      SheetAction(
        AgreementAction.UNPAIR,
        getStringFromResources(ResourceIds.services_agreements_unpair),
        iconBinder = IconResources.ic_unpair
      )
    )
  }

}
