/*
 * Serves the wallet screen shown before sign-in by passing its callbacks to injected
 * collaborators. On activation the current router goes to the plugin registry. A chosen sign-in
 * action is paired with that router and given to the injected mapper. The other methods pass
 * through repository data for bank contacts, device and country, and saved user ids, and the class
 * keeps no state of its own.
 */
package com.belleto.mobile.business.contact.notauth

import app.contact2.WalletPresenter
import app.contact2.WalletRouter
import app.device3.DeviceInfo
import app.device3.DeviceRepository
import app.di.expenses.BankContacts
import app.flow2.FlowNode
import app.locale.Country
import app.locale.EndpointConfigurationRepository
import app.login.domain.LoginCredentialsRepository
import app.router.ResultMapper
import app.router.RouterInteractor
import app.router.StreamProvider
import app.scope.SignInAction
import app.scope.SignInNavigator
import io.reactivex.Observable
import io.reactivex.Single
import functional.util.Optional
import prilaren.PluginRegistry

internal class NotAuthenticatedContactInteractorImpl(
    private val pluginManager: PluginRegistry,
    private val getBankContacts: StreamProvider<Observable<BankContacts>>,
    private val executeContactAction: @JvmSuppressWildcards ResultMapper<Pair<SignInAction, SignInNavigator>, Unit>,
    private val configuration: EndpointConfigurationRepository,
    private val deviceRepository: DeviceRepository,
    private val loginCredentialsRepository: LoginCredentialsRepository
) : RouterInteractor<WalletRouter>(), WalletPresenter, FlowNode {

    override fun onActivate() {
        pluginManager.activate(route())
    }

    override fun openScreen(contactAction: SignInAction) {
        // The action goes first and the router second in the pair, and the mapper's Unit result is
        // dropped.
        executeContactAction(contactAction to route())
    }

    override fun observeOnboarding(): Observable<BankContacts> {
        return getBankContacts()
    }

    /**
     * Both values are read at once rather than observed, with device info first in the pair and
     * country second.
     */
    override fun observeDevice(): Pair<DeviceInfo, Country> {
        return deviceRepository.getDeviceInfo() to configuration.getCountry()
    }

    override fun observeAppId(): Single<Optional<String>> = loginCredentialsRepository.getSavedUserIds()
}
