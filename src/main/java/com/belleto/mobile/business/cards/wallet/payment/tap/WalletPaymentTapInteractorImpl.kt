/*
 * Backs the wallet tap-to-pay screen: start and stop open and close the wallet through the router.
 * The presenter reads balance, tap states, eligibility and the selected card's details from
 * injected repositories and streams. Balance takes the lower figure and converts it through its
 * string form, so 12.5 and 10.0 give BigDecimal 10.0 rather than binary-expanded digits. Tap setup
 * launches the settings intent and ignores errors.
 */
package com.belleto.mobile.business.cards.wallet.payment.tap

import app.cards.domain.ObserveCard
import app.cards.Card
import app.device3.DeviceRepository
import app.device3.PermissionRequester
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.math.BigDecimal
import kotlin.math.min
import app.wallet2.WalletEvents
import app.wallet2.WalletPresenter
import app.wallet2.WalletRouter
import app.router.ResultMapper
import app.router.RouterInteractor
import subscriptions.subscribeIgnoringErrors
import app.wallet4.WalletRepository
import app.wallet4.availableBalance
import app.wallet4.balance
import app.device3.settingsIntent

class WalletPaymentTapInteractorImpl(
    private val deviceRepository: DeviceRepository,
    private val walletRepository: WalletRepository,
    private val externalActivityManager: PermissionRequester,
    private val selectedCard: String,
    private val observeCardDetails: ResultMapper<ObserveCard, Observable<Card>>,
    private val startWithTapState: TapState,
    private val tapStateStream: Observable<TapState>,
    private val listener: WalletRouter
) : RouterInteractor<WalletEvents>(), WalletPresenter {

    override fun onStart() = listener.openWallet()

    override fun onStop() = listener.closeWallet()

    // The lower of the two amounts.
    override fun observeBalance(): Single<BigDecimal> =
        Single.zip(
            walletRepository.balance,
            walletRepository.availableBalance,
            BiFunction { balance: Double, availableBalance: Double ->
                BigDecimal(min(balance, availableBalance).toString())
            }
        )

    /**
     * merge subscribes to just first, and just emits synchronously, so the starting state always
     * leads. With INFORMATIVE then a stream value TRY_AGAIN, the result is INFORMATIVE, TRY_AGAIN.
     */
    override fun observeTapPayments(): Observable<TapState> {
        return Observable.merge(
            Observable.just(startWithTapState),
            tapStateStream
        )
    }

    override fun observeTapEnabled(): Observable<Boolean> = deviceRepository.getEligibilityStream()

    /**
     * The request's disposable is tied to this interactor, and any error from it is swallowed.
     */
    override fun showTapSetup() {
        addDisposableOnMain(externalActivityManager.requestResult(deviceRepository.settingsIntent).subscribeIgnoringErrors())
    }

    /**
     * Each call builds a new stream for selectedCard; unlike the result screen, nothing here is
     * shared or replayed.
     */
    override fun observeTapDevices(): Observable<Card> {
        return observeCardDetails(
            ObserveCard.ByDigitizedCard(digitizedCardId = selectedCard)
        )
    }
}
