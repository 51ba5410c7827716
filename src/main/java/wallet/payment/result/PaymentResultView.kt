/*
 * Renders the outcome of a wallet payment. `accept` takes a `WalletPaymentResultViewState` and
 * works through it in order: it shows or hides the card with a payment-token warning, then sets
 * the icon, title and message for success or for the failure reason, then optionally vibrates, and
 * last calls `c` with Unit on `dismissSubject`. Callers subscribe through the three observe
 * methods: acknowledge-button clicks, the stream built from `dismissSubject`, and the back clicks
 * passed into the constructor. Each `accept` call writes only the views its branches touch, so any
 * view it skips keeps what an earlier call set.
 */
package wallet.payment.result

import android.content.Context
import android.os.Vibrator
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.common.BaseView
import app.factories.AppStrings
import app.factories.DrawableRes
import app.factories.ViewIds
import app.loading.ViewClickObservable
import app.loading.bindView
import app.cards.tokens
import b40.o_2
import com.airbnb.lottie.LottieAnimationView
import com.belleto.mobile.app.cards.CardLayout
import com.belleto.mobile.business.cards.wallet.payment.result.PaymentResult
import com.belleto.mobile.business.cards.wallet.payment.result.PaymentResult.Failure.FailureReason
import com.belleto.mobile.business.cards.wallet.payment.result.PaymentResult.Failure.FailureReason.*
import app.pubsub.c_2

/**
 * Back clicks are not read from a view here; the stream given to the constructor is handed out
 * unchanged by `observeBackClicks`.
 */
class PaymentResultView(
    private val backClicks: o_2<Unit>
) : BaseView(), WalletPaymentResultView {

    private val cardView: CardLayout by bindView(ViewIds.cardA)
    private val successResultIcon: LottieAnimationView by bindView(ViewIds.animationView)
    private val failureResultIcon: ImageView by bindView(ViewIds.failureResultIcon)
    private val resultInfo: TextView by bindView(ViewIds.resultInfo)
    private val resultFailureTitle: TextView by bindView(ViewIds.resultFailureTitle)
    private val sukInfo: TextView by bindView(ViewIds.sukInfo)
    private val ackBtn: Button by bindView(ViewIds.ackBtn)

    /**
     * Created once per view, so every `observeRender` call wraps this same instance.
     */
    private val dismissSubject: c_2<Unit> = c_2.E1()

    override fun observeResultAcknowledgeClicks(): o_2<Unit> = o_2.from(ViewClickObservable(ackBtn))

    override fun observeRender(): o_2<Unit> = o_2.from(dismissSubject)

    override fun observeBackClicks(): o_2<Unit> = backClicks

    override fun accept(viewState: WalletPaymentResultViewState) {
        val card = viewState.card
        if (card != null) {
            cardView.visibility = View.VISIBLE
            cardView.setCard(card.cardId, card.maskedNumber, card.expiry.toString(), card.holderName,
                    card.brandName, card.isDigitized)
            // Throws IllegalStateException when a shown card has no tokens, so any state that
            // carries a card must also carry its tokens.
            val tokens = checkNotNull(card.tokens)
            // Warn about the remaining payment tokens only when they run low
            if (tokens.isCriticallyLow && tokens.isInitialized) {
                // Zero wins over `isCountSpecified`: a count of 0 always shows the no-token text,
                // while for example a count of 3 with the count specified shows `walletLowSuk`
                // filled with "3".
                if (tokens.count == 0) {
                    val txt = context().getString(AppStrings.walletNoSuk)
                    sukInfo.visibility = View.VISIBLE
                    sukInfo.text = txt
                } else {
                    if (tokens.isCountSpecified) {
                        val txt = context().getString(AppStrings.walletLowSuk, tokens.count.toString())
                        sukInfo.visibility = View.VISIBLE
                        sukInfo.text = txt
                    } else {
                        // INVISIBLE rather than GONE keeps the line's space, so the layout does
                        // not shift when the warning comes and goes.
                        sukInfo.visibility = View.INVISIBLE
                    }
                }
            } else {
                sukInfo.visibility = View.INVISIBLE
            }
        } else {
            cardView.visibility = View.INVISIBLE
        }

        when (val result = viewState.result) {
            // With no result yet, the icons and texts are left exactly as the previous render set
            // them.
            null -> Unit
            is PaymentResult.Success -> {
                resultInfo.text = context().resources.getString(AppStrings.paymentResultSuccess)
                successResultIcon.visibility = View.VISIBLE
                failureResultIcon.visibility = View.GONE
                resultFailureTitle.visibility = View.GONE
            }
            is PaymentResult.Failure -> {
                val reason: FailureReason = result.reason
                successResultIcon.visibility = View.GONE
                failureResultIcon.visibility = View.VISIBLE
                // The generic failure icon is set before the reason switch, so a limit-exceeded
                // icon from an earlier render does not linger; only the limit branch replaces it.
                failureResultIcon.setImageResource(DrawableRes.icPaymentFailure)
                resultFailureTitle.visibility = View.VISIBLE
                when (reason) {
                    TERMINAL_ERROR -> {
                        resultFailureTitle.setText(AppStrings.paymentErrorTerminalTitle)
                        resultInfo.setText(AppStrings.paymentErrorTerminalInfo)
                    }
                    NFC_ERROR -> {
                        resultFailureTitle.setText(AppStrings.paymentErrorNfcTitle)
                        resultInfo.setText(AppStrings.paymentErrorNfcInfo)
                    }
                    CARD_ERROR -> {
                        resultFailureTitle.setText(AppStrings.paymentErrorCardTitle)
                        resultInfo.setText(AppStrings.paymentErrorCardInfo)
                    }
                    AUTH_FAILED -> {
                        resultFailureTitle.setText(AppStrings.paymentErrorAuthTitle)
                        resultInfo.setText(AppStrings.paymentErrorAuthInfo)
                    }
                    // Only the title differs from AUTH_FAILED; both show the same info text.
                    AUTH_FAILED_NO_BIO -> {
                        resultFailureTitle.setText(AppStrings.paymentErrorAuthNoBioTitle)
                        resultInfo.setText(AppStrings.paymentErrorAuthInfo)
                    }
                    // Two reasons share one pair of texts, as do the two security reasons further
                    // down.
                    TECHNICAL_ERROR, UNKNOWN -> {
                        resultFailureTitle.setText(AppStrings.paymentErrorTechnicalTitle)
                        resultInfo.setText(AppStrings.paymentErrorTechnicalInfo)
                    }
                    USER_CHANGED_ERROR -> {
                        resultFailureTitle.setText(AppStrings.paymentErrorUserChangedTitle)
                        resultInfo.setText(AppStrings.paymentErrorUserChangedInfo)
                    }
                    DEVICE_ROOTED_ERROR, SECURITY_BREACH_ERROR -> {
                        resultFailureTitle.setText(AppStrings.paymentErrorSecurityTitle)
                        resultInfo.setText(AppStrings.paymentErrorSecurityInfo)
                    }
                    NO_PAYMENT_TOKENS_ERROR -> {
                        resultFailureTitle.setText(AppStrings.paymentErrorNoTokensTitle)
                        resultInfo.setText(AppStrings.paymentErrorNoTokensInfo)
                    }
                    TRANSACTION_LIMIT_EXCEEDED_ERROR -> {
                        resultFailureTitle.setText(AppStrings.paymentErrorLimitTitle)
                        resultInfo.setText(AppStrings.paymentErrorLimitInfo)
                        failureResultIcon.setImageResource(DrawableRes.icPaymentLimitExceeded)
                    }
                }
            }
        }
        if (viewState.emitFeedback) {
            // The platform vibrator service is looked up on each feedback render, not stored.
            val vibrator = (context().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
            // Single short buzz on success, a pulsed pattern on failure
            when (viewState.result) {
                is PaymentResult.Success -> {
                    // The pattern is a 0 ms delay followed by 125 ms of vibration, and a repeat
                    // index of -1 plays it once.
                    vibrator.vibrate(longArrayOf(0, 125), -1)
                }
                // When feedback is requested but there is no result, nothing vibrates.
                null -> Unit
                is PaymentResult.Failure -> {
                    // The pattern is 0 ms delay, 70 ms on, 70 ms off and 70 ms on: two pulses over
                    // 210 ms, played once.
                    vibrator.vibrate(longArrayOf(0, 70, 70, 70), -1)
                }
            }
        }
        // Reached on every `accept` call, whatever branches ran above.
        dismissSubject.c(Unit)
    }
}
