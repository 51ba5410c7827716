/*
 * Drives a credit-limit screen for one account. One account stream feeds two consumers.
 * observeSavings emits the main balance when it is a CreditBalance. showCreditLimitMessage
 * combines the account with its customer's name and opens a prefilled payment input. Both paths
 * end by calling dismissNode, which only reports onCreditLimitChanged to the listener.
 */
package com.belleto.mobile.business.overview.pelrenix

import account.selection.AccountService
import account.selection.Balance
import account.selection.iban
import b40.o_2
import b40.w_2
import com.belleto.mobile.business.transfer.payment.PaymentInput
import app.overview.creditlimit.CreditLimitView
import app.overview.creditlimit.CreditLimitListener
import app.overview.creditlimit.PaymentView
import app.factories.core3.CustomerListView
import app.router.RouterInteractor
import functional.util.Absent
import functional.util.QueryResult
import functional.util.Some
import functional.util.getOrThrow
import functional.util.optionalOf
import functional.util.subscribeBy
import java.math.BigDecimal

class PelreNixInteractorImpl(
    private val accountRepository: AccountService,
    private val customerRepository: CustomerListView,
    private val accountId: String,
    private val listener: CreditLimitListener
) : RouterInteractor<PaymentView>(),
    CreditLimitView {

    /**
     * Built once per interactor from observeAccount(accountId). Both showCreditLimitMessage and
     * observeSavings read from this one field.
     */
    private val accountStream = f9.b_2.b(accountRepository.observeAccount(accountId), null, 1, null)

    override fun showCreditLimitMessage(type: CreditLimitAmountType, description: String) {
        // Looks up the owning customer's name and pairs it with the account. Both the account and
        // the name are unwrapped with getOrThrow, so only present values are expected to reach the
        // subscriber.
        RouterInteractor.addTo(this, accountStream.a0()
            .t { result ->
                val account = result.getOrThrow()
                val customerId = account.customerId
                customerRepository.getCustomerName(customerId)
                    .A { optionalCustomerName ->
                        val customerName = optionalCustomerName.getOrThrow()
                        account to customerName
                    }
            }.subscribeBy { pair ->
                val account = pair.first
                val customerName = pair.second

                // The amount is computed inside routeWhenActive. So the credit check below, and
                // any exception it raises, happen within that block rather than in the stream.
                routeWhenActive {
                    val iban = account.iban
                    // Precondition: this flow is only meaningful for credit accounts, and any
                    // other main balance throws here.
                    val balance = account.mainBalance as? Balance.CreditBalance
                        ?: throw IllegalArgumentException("Balance must have credit")
                    val amount = when (type) {
                        CreditLimitAmountType.FULL_AMOUNT -> {
                            // Example: availableFunds 300 and credit 1000 give -700, so the amount
                            // is 700. availableFunds 1200 gives 200, which is not negative, so the
                            // amount is zero.
                            val usedCredit = balance.availableFunds.subtract(balance.credit)
                            if (usedCredit >= BigDecimal.ZERO) {
                                BigDecimal.ZERO
                            } else {
                                usedCredit.abs()
                            }
                        }
                        CreditLimitAmountType.INTEREST_ACCRUING_AMOUNT -> {
                            // Only a negative deposit produces a payment amount. For example,
                            // deposit -150 yields 150, while deposit 0 or 40 yields zero.
                            if (balance.deposit < BigDecimal.ZERO) {
                                balance.deposit.abs()
                            } else {
                                BigDecimal.ZERO
                            }
                        }
                    }
                    // The recipient is the account's own customer and IBAN, and the currency comes
                    // from the main balance. The payment is therefore addressed to this same
                    // account.
                    showPaymentInput(
                        PaymentInput(
                            amount = amount,
                            currency = account.mainBalance.currency,
                            recipientName = customerName,
                            recipientIban = iban,
                            description = description
                        )
                    )
                    // Called after the payment input is shown, so the listener hears
                    // onCreditLimitChanged once the payment input is shown.
                    dismissNode()
                }
            })
    }

    /**
     * An absent account and a non-CreditBalance main balance are folded into one Absent case. Both
     * go to the same branch below.
     */
    override fun observeSavings(): o_2<Balance.CreditBalance> = accountStream.b0 { result ->
        val creditBalance = when (result) {
            Absent -> Absent
            is Some -> optionalOf(result.value.mainBalance as? Balance.CreditBalance)
        }
        when (creditBalance) {
            Absent -> {
                // The listener is notified as a side effect before the returned stream is built.
                // This happens for every such result.
                dismissNode()
                o_2.V<Balance.CreditBalance>()
            }
            is Some -> o_2.t0(creditBalance.value)
        }
    }

    /**
     * The fetch is keyed by accountId alone, with no customer id.
     */
    override fun getCreditLimit(): w_2<QueryResult> = accountRepository.fetchCustomerInfo(accountId = accountId)

    override fun dismissNode() {
        listener.onCreditLimitChanged()
    }
}
