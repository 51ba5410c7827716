/*
 * The two flows the ibank preferences interactor offers, chosen by account type.
 */
package com.belleto.mobile.business.overview.account.preferences.ibank

enum class IbankPreference {
    LIMITS_MANAGEMENT,
    DEPOSIT_AGREEMENTS
}
