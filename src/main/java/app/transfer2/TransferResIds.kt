package app.transfer2

import lv.belleto.mobile.R

/**
 * The phone-number alias resolving screen's views (layout view_loading_with_error), by the names its
 * view reads, and the views whose clicks the payment flow's analytics name.
 */
object TransferResIds {
    const val aliasResolvingToolbar: Int = R.id.loading_with_error_toolbar
    const val aliasResolvingLoading: Int = R.id.loading_with_error_progress
    const val aliasResolvingErrorViews: Int = R.id.loading_with_error_views
    const val aliasResolvingErrorTitle: Int = R.id.loading_with_error_title
    const val aliasResolvingErrorButton: Int = R.id.loading_with_error_button

    /** The payment flow's first steps (PaymentFlowConfig): the transfer screen's rows that open the form. */
    const val RELEVANT_PAYMENT: Int = R.id.suggested_payment
    const val OWN_ACCOUNT_PAYMENT: Int = R.id.transfer_overview_account
    const val DEFINED_PAYMENT: Int = R.id.predefined_payment
    const val SEARCHBAR_NEW_TRANSFER: Int = R.id.transferSearchResult

    /** The transfer search's rows that start a payment to a phone number's alias (AliasAnalyticsConfig). */
    const val aliasPaymentContacts: Int = R.id.transferSearchPhoneContactItem
    const val aliasPaymentSearchbar: Int = R.id.transferSearchPhoneNumberPredictionItem

    /** The payment form's slide to confirm, which goes on to the payment's authentication. */
    const val PAYMENT_AUTHENTICATION: Int = R.id.paymentExecuteButtonView
}
