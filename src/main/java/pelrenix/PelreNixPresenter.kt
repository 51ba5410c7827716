package pelrenix

import android.app.Application
import app.architect.Presenter
import app.overview.creditlimit.PelreNixView
import functional.util.QueryResult
import io.reactivex.Observable
import java.math.BigDecimal
import overview.R

class PelreNixPresenter(
    private val context: Application,
    private val interactor: PelreNixView
) : Presenter<PelreNixViewContract, PelreNixViewState>() {

    override fun bindIntents() {
        // Folds each repayment event into the previous state. UsedCreditLimitRepayment starts
        // loading and clears the last error. InterestAccruingRepayment ends loading after a
        // successful query. RepaymentAmounts replaces only the amount fields and leaves loading
        // unchanged.
        val reduce: (
            PelreNixViewState,
            PelreNixViewState.CreditRepaymentType
        ) -> PelreNixViewState =
            { currentState, nextState ->
                when (nextState) {
                    is PelreNixViewState.CreditRepaymentType.UsedCreditLimitRepayment -> {
                        currentState.copy(
                            loading = true,
                            accountQueryError = null
                        )
                    }

                    is PelreNixViewState.CreditRepaymentType.InterestAccruingRepayment -> {
                        currentState.copy(
                            loading = false
                        )
                    }

                    is PelreNixViewState.CreditRepaymentType.RepaymentAmounts -> {
                        currentState.copy(
                            totalUsedCreditLimit = nextState.totalUsedCreditLimit,
                            interestAccruingAmount = nextState.interestAccruingAmount,
                            currency = nextState.currency
                        )
                    }

                    is PelreNixViewState.CreditRepaymentType.RepaymentError -> {
                        currentState.copy(
                            loading = false,
                            accountQueryError = nextState.error
                        )
                    }

                }
            }

        // scan emits its default seed first, and skip(1) drops it. The view therefore only
        // receives states that come from an event.
        bindViewState(this, Observable.merge<PelreNixViewState.CreditRepaymentType>(
            interactor.observeSavings().map<PelreNixViewState.CreditRepaymentType.RepaymentAmounts> {
                // Used credit is how far the credit exceeds the available funds, and it is never
                // negative. For funds 300 and credit 500, 300 - 500 = -200, which is shown as 200.
                // For funds 700 and credit 500 the result is 0.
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

                // Interest accrues only on a negative deposit and is shown as its absolute value.
                // A deposit of -50 gives 50; a deposit of 20 gives 0.
                val interestAccrual = run {
                    val depositAmount = it.deposit

                    val comparison = depositAmount.compareTo(BigDecimal.ZERO)

                    if (comparison < 0) {
                        depositAmount.abs()
                    } else {
                        BigDecimal.ZERO
                    }
                }

                PelreNixViewState.CreditRepaymentType.RepaymentAmounts(
                    totalUsedCreditLimit = availableCredit,
                    interestAccruingAmount = interestAccrual,
                    currency = it.currency
                )
            },

            createBinding { it.observeAccountRefreshClicks() }
                .startWith(Unit)
                .switchMap<PelreNixViewState.CreditRepaymentType> {
                    // startWith(Unit) runs the first query without a click. switchMap drops an
                    // unfinished query when refresh is clicked again. Every query first emits
                    // UsedCreditLimitRepayment, which sets loading.
                    interactor
                        .getCreditLimit()
                        .toObservable()
                        .map<PelreNixViewState.CreditRepaymentType> {
                            when (it) {
                                is QueryResult.QuerySuccess -> {
                                    PelreNixViewState.CreditRepaymentType.InterestAccruingRepayment
                                }

                                is QueryResult.ErrorResult -> {
                                    PelreNixViewState.CreditRepaymentType.RepaymentError(
                                        error = it.error
                                    )
                                }

                                else -> PelreNixViewState.CreditRepaymentType.InterestAccruingRepayment
                            }
                        }
                        .startWith(PelreNixViewState.CreditRepaymentType.UsedCreditLimitRepayment)
                },

            // Only the first repay click is handled.
            createBinding { it.observeRepayClicks() }
                .take(1L)
                .doOnNext {
                    // The chosen amount type is sent together with the localized repay form
                    // description.
                    val title = context.getString(R.string.credit_limit_repay_form_description)

                    interactor.showCreditLimitMessage(it, title)
                }
                .ignoreElements()
                .toObservable(),

            createBinding { it.observeBackClicks() }
                .doOnNext {
                    interactor.dismissLoading()
                }
                .ignoreElements()
                .toObservable()
        )
            .scan<PelreNixViewState>(
                PelreNixViewState(),
                reduce
            )
            .skip(1)
        )
    }

}
