/*
 * Names the two agreement actions, pair and unpair.
 */
package com.belleto.mobile.business.services.plugins.agreements

internal enum class AgreementAction {
    PAIR,
    UNPAIR
}
