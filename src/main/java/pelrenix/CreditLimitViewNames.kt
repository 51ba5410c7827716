package pelrenix

import com.belleto.mobile.business.overview.pelrenix.CreditLimitAmountType
import io.reactivex.functions.Consumer

/** The amount that a repay click asks to repay, as the credit limit dialog names it. */
typealias CreditRepaymentType = CreditLimitAmountType

/** The credit limit dialog's view contract, as the dialog names it. */
typealias CreditLimitView = CreditLimitViewContract

/** The relay that the dialog's repay buttons send the chosen amount into. */
internal fun repayTypeRelayOf(host: CreditLimitView2): Consumer<CreditRepaymentType> = host.repayTypeRelay

/** The relay that the dialog's retry button sends into. */
internal fun retryRelayOf(host: CreditLimitView2): Consumer<Unit> = host.retryRelay
