package app.contact2

import app.device3.DeviceInfo
import app.di.expenses.BankContacts as SoleProprietorship
import app.locale.Country
import app.scope.SignInAction
import functional.util.Optional
import io.reactivex.Observable
import io.reactivex.Single

interface WalletView {
    /**
     * Returns the pair directly, not as a stream.
     */
    fun observeDevice(): Pair<DeviceInfo, Country>
    /**
     * The app id may be absent, given as an empty Optional.
     */
    fun observeAppId(): Single<Optional<String>>
    fun observeOnboarding(): Observable<SoleProprietorship>
    fun openScreen(screen: SignInAction)

    /** observeAppId under the name that the contact screen's presenter reads it by. */
    fun getLastLoggedInUserId(): Single<Optional<String>> = observeAppId()
}

/** The contact screen's interactor under the name that the not-logged-in one implements. */
typealias WalletPresenter = WalletView
