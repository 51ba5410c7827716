/*
 * Provides a presenter that makes its router by feeding the input's account id and listener into
 * the injected credit limit builder.
 */
package app.creditlimit

import app.architect.Router
import pelrenix.CreditLimitBuilder
import app.overview.creditlimit.CreditLimitBuilderInput
import app.overview.creditlimit.CreditLimitPresenter
import app.overview.creditlimit.PaymentView

object CreditLimitMapperModule {

    @JvmStatic
    fun provideCreditLimitMapper(
        creditLimitBuilder: CreditLimitBuilder
    ): CreditLimitPresenter = object : CreditLimitPresenter {

        override val stateStream = PaymentView::class

        // Each call runs both setters on the captured builder and then asks it for a router.
        override fun createRouter(input: CreditLimitBuilderInput): Router {
            return creditLimitBuilder
                .setAccountId(input.accountId)
                .setListener(input.listener)
                .getRouter()
        }
    }
}
