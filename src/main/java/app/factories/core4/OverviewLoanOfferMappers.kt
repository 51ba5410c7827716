/*
 * Maps a loan offer to its view state by copying only the amount, so the id takes its amount-based
 * default.
 */
package app.factories.core4

import app.di.cards2.LoanOffer

fun LoanOffer.toViewState() = OverviewLoanOfferViewState(
	amount = amount
)
