/*
 * Supplies biometric-prompt text for approving a payment: a fixed title, no subtitle, and a
 * description formatted from the amount and beneficiary.
 */
package app.paymentexecution

import android.content.res.Resources
import app.biometric6.BiometricPromptTexts
import app.transfer2.R

class BiometricApprovalPaymentText(
    private val amount: String,
    private val beneficiaryName: String
) : BiometricPromptTexts.TextInformation() {
    override fun getTitle(resources: Resources): CharSequence =
        resources.getString(R.string.transfer_payment_biometric_approval_title)

    override fun getSubtitle(resources: Resources): CharSequence? = null

    /**
     * The amount fills the first format argument and the beneficiary name the second.
     */
    override fun getDescription(resources: Resources): CharSequence? =
        resources.getString(R.string.transfer_payment_biometric_approval_description, amount, beneficiaryName)
}
