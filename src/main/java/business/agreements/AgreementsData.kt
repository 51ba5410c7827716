package business.agreements

/** Whether the selected customer has an mPOS agreement, and whether the mPOS app is installed. */
data class AgreementsData(
    private val hasAgreement: Boolean,
    private val appInstalled: Boolean
) {
    fun showAgreements(): Boolean = hasAgreement

    fun hasAppInstalled(): Boolean = appInstalled
}
