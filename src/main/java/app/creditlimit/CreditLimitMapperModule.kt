package app.creditlimit

import app.architect.Router
import pelrenix.PelreNixBuilder
import app.overview.creditlimit.PelreNixBuilderInput
import app.overview.creditlimit.PelreNixPresenter
import app.overview.creditlimit.PaymentView

object CreditLimitMapperModule {

    @JvmStatic
    fun provideCreditLimitMapper(
        pelreNixBuilder: PelreNixBuilder
    ): PelreNixPresenter = object : PelreNixPresenter {

        // stateStream holds the PaymentView class, not a stream instance.
        override val stateStream = PaymentView::class

        // A new router per call. The input's accountId and listener are copied into the builder.
        override fun createRouter(input: PelreNixBuilderInput): Router {
            return pelreNixBuilder
                .setAccountId(input.accountId)
                .setListener(input.listener)
                .getRouter()
        }
    }
}
