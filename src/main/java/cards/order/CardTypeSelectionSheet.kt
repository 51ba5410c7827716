/*
 * Describes a bottom sheet with a title from resources, no subtitle, and two actions keyed by card
 * class: debit first, then credit.
 */
package cards.order

import app.bottomsheet.BottomSheetInformation
import app.bottomsheet.SheetAction
import app.factories.AppStrings
import app.loading.getStringFromResources
import com.belleto.mobile.business.cards.CardClass

object CardTypeSelectionSheet : BottomSheetInformation.ResourceInformation() {
    override val titleResId: Int = AppStrings.card_type_selection_title

    override val subtitleResId: Int? = null

    /**
     * A new list is built on each call, and each title is looked up from resources at that moment.
     */
    override fun getActions(): List<SheetAction> {
        return listOf(
            SheetAction(
                key = CardClass.DEBIT,
                titleSupplier = AppStrings.card_type_debit.getStringFromResources()
            ),
            SheetAction(
                key = CardClass.CREDIT,
                titleSupplier = AppStrings.card_type_credit.getStringFromResources()
            )
        )
    }
}
