/*
 * Supplies the title, description and button texts for the confirmation dialog shown when an
 * account is shared with a requesting customer, reading each text from string resources.
 */
package app.factories.secondary

import android.content.res.Resources
import confirmation2.ConfirmationDialogInformation
import transfer.R

class ShareConfirmationTexts(
    val requestingCustomerName: String,
    val requestingCustomerObfuscatedIban: String
) : ConfirmationDialogInformation.TextConfirmationInformation() {

    override fun title(res: Resources): CharSequence {
        return res.getString(R.string.nearby_accounts_share_title)
    }

    override fun description(res: Resources): CharSequence? {
        return res.getString(R.string.nearby_accounts_share_description, requestingCustomerName, requestingCustomerObfuscatedIban)
    }

    override fun confirmBtn(res: Resources): CharSequence {
        return res.getString(R.string.nearby_accounts_share_confirmation)
    }

    override fun declineBtn(res: Resources): CharSequence? {
        return res.getString(R.string.nearby_accounts_share_decline)
    }

}
