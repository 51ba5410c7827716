/*
 * Enumerates the transfer-screen actions that TransferActionsInteractorImpl filters by customer
 * type and feature flags, and then dispatches in addAction.
 */
package com.belleto.mobile.business.transfer.plugins.actions

enum class TransferAction {
    PAYMENTS_LIST,
    INTERNATIONAL_PAYMENTS,
    E_INVOICES,
    NEARBY_ACCOUNTS,
    ALIAS_PAYMENTS
}
