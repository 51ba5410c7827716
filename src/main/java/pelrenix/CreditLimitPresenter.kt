/*
 * Drives the credit-limit screen. Repayment amounts derived from observeSavings and a credit-limit
 * query rerun on each refresh click are reduced with scan into a CreditLimitViewState bound to the
 * view. Repay and back clicks act only through calls on interactor and add no events.
 */
package pelrenix

import android.app.Application
import app.architect.Presenter
import app.overview.creditlimit.CreditLimitView
import functional.util.QueryResult
import io.reactivex.Observable
import java.math.BigDecimal
import overview.R

class CreditLimitPresenter(
    private val context: Application,
    private val interactor: CreditLimitView
) : Presenter<CreditLimitViewContract, CreditLimitViewState>() {

    override fun bindIntents() {
        // UsedCreditLimitRepayment starts loading and clears any earlier error, and
        // InterestAccruingRepayment stops loading. RepaymentError stops loading and stores the
        // error, while RepaymentAmounts replaces the three amount fields and leaves loading and
        // error as they were.
        val reduce: (
            CreditLimitViewState,
            CreditLimitViewState.CreditRepaymentType
        ) -> CreditLimitViewState =
            { currentState, nextState ->
                when (nextState) {
                    is CreditLimitViewState.CreditRepaymentType.UsedCreditLimitRepayment -> {
                        currentState.copy(
                            loading = true,
                            accountQueryError = null
                        )
                    }

                    is CreditLimitViewState.CreditRepaymentType.InterestAccruingRepayment -> {
                        currentState.copy(
                            loading = false
                        )
                    }

                    is CreditLimitViewState.CreditRepaymentType.RepaymentAmounts -> {
                        currentState.copy(
                            totalUsedCreditLimit = nextState.totalUsedCreditLimit,
                            interestAccruingAmount = nextState.interestAccruingAmount,
                            currency = nextState.currency
                        )
                    }

                    is CreditLimitViewState.CreditRepaymentType.RepaymentError -> {
                        currentState.copy(
                            loading = false,
                            accountQueryError = nextState.error
                        )
                    }

                }
            }

        // scan starts from a default CreditLimitViewState and skip(1) drops that seed, so the
        // view's first state comes from a real event, such as the loading state of the first
        // query.
        bindViewState(this, Observable.merge<CreditLimitViewState.CreditRepaymentType>(
            interactor.observeSavings().map<CreditLimitViewState.CreditRepaymentType.RepaymentAmounts> {
                // Used credit is how far the credit exceeds the available funds. With
                // availableFunds 300 and credit 1000 the difference is -700, shown as 700. With
                // availableFunds 1200 and credit 1000 it is 200, clamped to 0.
                val availableCredit = it.availableFunds
                    .subtract(it.credit)
                    .let {
                        val comparison = it.compareTo(BigDecimal.ZERO)

                        if (comparison >= 0) {
                            BigDecimal.ZERO
                        } else {
                            it.abs()
                        }
                    }

                // Only a negative deposit accrues interest: a deposit of -150 gives 150, and a
                // zero or positive deposit gives 0.
                val interestAccrual = run {
                    val depositAmount = it.deposit

                    val comparison = depositAmount.compareTo(BigDecimal.ZERO)

                    if (comparison < 0) {
                        depositAmount.abs()
                    } else {
                        BigDecimal.ZERO
                    }
                }

                CreditLimitViewState.CreditRepaymentType.RepaymentAmounts(
                    totalUsedCreditLimit = availableCredit,
                    interestAccruingAmount = interestAccrual,
                    currency = it.currency
                )
            },

            createBinding { it.observeAccountRefreshClicks() }
                .startWith(Unit)
                .switchMap<CreditLimitViewState.CreditRepaymentType> {
                    // startWith(Unit) runs the query once on subscription, and switchMap drops a
                    // running query when a new refresh click arrives. Each query first emits
                    // UsedCreditLimitRepayment, so loading shows and the old error clears before
                    // the result.
                    interactor
                        .getCreditLimit()
                        .toObservable()
                        .map<CreditLimitViewState.CreditRepaymentType> {
                            // Success, and any QueryResult other than ErrorResult, ends loading.
                            // An error result also ends loading and puts its error into the state.
                            when (it) {
                                is QueryResult.QuerySuccess -> {
                                    CreditLimitViewState.CreditRepaymentType.InterestAccruingRepayment
                                }

                                is QueryResult.ErrorResult -> {
                                    CreditLimitViewState.CreditRepaymentType.RepaymentError(
                                        error = it.error
                                    )
                                }

                                else -> CreditLimitViewState.CreditRepaymentType.InterestAccruingRepayment
                            }
                        }
                        .startWith(CreditLimitViewState.CreditRepaymentType.UsedCreditLimitRepayment)
                },

            // Only the first repay click is handled.
            createBinding { it.observeRepayClicks() }
                .take(1L)
                .doOnNext {
                    // The tapped CreditLimitAmountType is passed on with a localized description
                    // as title. Once this source completes, the merge keeps running on the other
                    // sources.
                    val title = context.getString(R.string.credit_limit_repay_form_description)

                    interactor.showCreditLimitMessage(it, title)
                }
                .ignoreElements()
                .toObservable(),

            createBinding { it.observeBackClicks() }
                .doOnNext {
                    // Back clicks only call dismissLoading and leave the reduced state unchanged.
                    interactor.dismissLoading()
                }
                .ignoreElements()
                .toObservable()
        )
            .scan<CreditLimitViewState>(
                CreditLimitViewState(),
                reduce
            )
            .skip(1)
        )
    }

}
