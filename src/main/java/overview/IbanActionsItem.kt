/*
 * Describes a bottom sheet for one account IBAN, with the IBAN as its title, no subtitle, and copy
 * and share actions.
 */
package overview

import android.content.res.Resources
import app.bottomsheet.BottomSheetInformation
import app.bottomsheet.SheetAction
import app.loading.getStringFromResources
import app.overview4.AccountIbanAction
import com.belleto.mobile.business.overview.ShareAction

class IbanActionsItem(private val accountIban: String) : BottomSheetInformation.TextInformation() {

    override fun getTitle(resources: Resources): CharSequence {
        return accountIban
    }

    override fun getSubtitle(resources: Resources): CharSequence? {
        return null
    }

    override fun getActions(): List<SheetAction>
        {
            // Each action's data pairs a ShareAction with the same IBAN, so the handler of the
            // selected action knows both what to do and which value to use. Copy is listed before
            // share.
            return listOf(
                SheetAction(
                    data = AccountIbanAction(ShareAction.COPY, accountIban),
                    label = getStringFromResources(StringResources.copy_iban),
                    iconBinder = IconResources.ic_copy
                ),
                SheetAction(
                    data = AccountIbanAction(ShareAction.SHARE, accountIban),
                    label = getStringFromResources(StringResources.share_iban),
                    iconBinder = IconResources.ic_share
                )
            )
        }
}
