/*
 * Android view for the tap payment screen. For each view state, accept draws the card, the tap
 * info text, the try-again views and the NFC and retry buttons. It vibrates when the state asks
 * for it and then emits on renderSubject, and the presenter waits for the first such signal before
 * it follows tap states. Cancel clicks also include the back clicks passed in through the
 * constructor.
 */
package app.wallet.tap

import android.content.Context
import android.os.Vibrator
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.common.BaseView
import app.factories.AppStrings
import app.factories.ViewIds
import app.loading.ViewClickObservable
import app.loading.bindView
import app.loading.formatDecimal
import com.belleto.mobile.app.cards.CardLayout
import com.belleto.mobile.business.cards.wallet.payment.tap.TapState
import io.reactivex.Observable
import app.pubsub.PublishSubject
import java.math.BigDecimal

class WalletPaymentTapViewImpl(private val backClicks: Observable<Unit>) : BaseView(), WalletPaymentTapView {

    /**
     * Set in onViewCreated; accept reads it only when emitHapticFeedback is true, and that must
     * not happen before onViewCreated.
     */
    private lateinit var vibrator: Vibrator

    private val cardView by bindView<CardLayout>(ViewIds.card_layout)
    private val tapInfoView by bindView<TextView>(ViewIds.tap_info)
    private val cancelBtn by bindView<Button>(ViewIds.cancel_btn)
    private val nfcEnableBtn by bindView<Button>(ViewIds.nfc_enable_btn)
    private val authRetryBtn by bindView<Button>(ViewIds.auth_retry_btn)
    private val tryAgainViews by bindView<View>(ViewIds.try_again_views)

    private val renderSubject = PublishSubject.create<Unit>()

    override fun onViewCreated() {
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    override fun observeAuthRetryClicks(): Observable<Unit> = ViewClickObservable(authRetryBtn)
    override fun observeNfcEnableClicks(): Observable<Unit> = ViewClickObservable(nfcEnableBtn)
    override fun observeCancelClicks(): Observable<Unit> = ViewClickObservable(cancelBtn).mergeWith(backClicks)
    override fun observeRender(): Observable<Unit> = renderSubject

    override fun accept(viewState: WalletPaymentTapViewState)
    {
        val (card, state, emitHapticFeedback, nfcOff, lvtLimit) = viewState
        card?.let {
            cardView.setCard(
                it.cardId,
                it.maskedNumber,
                it.expiry.toString(),
                it.holderName,
                it.brandName,
                it.isDigitized
            )
        }

        // The text and try-again visibility below depend on the limit: while lvtLimit is null,
        // they keep their previous text and visibility. A limit of zero or less counts as hidden,
        // e.g. 0 gives the retryable message without an amount.
        lvtLimit?.run {
            val hideLimit = this <= BigDecimal.ZERO
            val messageForState = formatDecimal(this, trimCents = false)
            // With NFC off, the info text is removed from the layout and the NFC enable button
            // below is shown instead.
            if (nfcOff) {
                tapInfoView.visibility = View.GONE
            } else {
                tapInfoView.visibility = View.VISIBLE
                tapInfoView.text = when (state) {
                    TapState.INFORMATIVE -> context.getString(AppStrings.wallet_tap_info_informative)
                    TapState.AUTH_FAILED_RETRYABLE -> if (hideLimit) context.getString(AppStrings.wallet_tap_info_auth_failed_retryable) else context.getString(AppStrings.wallet_tap_info_auth_failed_retryable_with_limit, messageForState)
                    // Both fatal messages always include the formatted limit, whatever hideLimit
                    // is.
                    TapState.AUTH_FAILED_FATAL -> context.getString(AppStrings.wallet_tap_info_auth_failed_fatal, messageForState)
                    TapState.AUTH_FAILED_FATAL_NO_BIO -> context.getString(AppStrings.wallet_tap_info_auth_failed_fatal_no_bio, messageForState)
                    TapState.TRY_AGAIN -> context.getString(AppStrings.wallet_tap_info_try_again)
                    TapState.AFTER_AUTH -> context.getString(AppStrings.wallet_tap_info_after_auth)
                }
            }
            // INVISIBLE keeps the views' space in the layout. They are shown only for TRY_AGAIN
            // and AFTER_AUTH while NFC is on.
            val hideTryAgainText = nfcOff || state in setOf(TapState.INFORMATIVE, TapState.AUTH_FAILED_RETRYABLE, TapState.AUTH_FAILED_FATAL, TapState.AUTH_FAILED_FATAL_NO_BIO)
            tryAgainViews.visibility = if (hideTryAgainText) View.INVISIBLE else View.VISIBLE
        }
        nfcEnableBtn.visibility = if (nfcOff) View.VISIBLE else View.GONE
        // Shown only for AUTH_FAILED_RETRYABLE while NFC is on; the presenter maps its clicks to
        // the interactor's onStart.
        authRetryBtn.visibility = if (nfcOff.not() && state == TapState.AUTH_FAILED_RETRYABLE) View.VISIBLE else View.GONE
        if (emitHapticFeedback) {
            // Vibrator pattern: wait 0 ms, vibrate 70 ms, pause 70 ms, vibrate 70 ms; -1 means the
            // pattern does not repeat.
            vibrator.vibrate(
                longArrayOf(
                    0,
                    70,
                    70,
                    70
                ), -1
            )
        }

        // Sent after every render, including the first one, which the presenter takes once to
        // start observing tap payments.
        renderSubject.onNext(Unit)
    }
}
