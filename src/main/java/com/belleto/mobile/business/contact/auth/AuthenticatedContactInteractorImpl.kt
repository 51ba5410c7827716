/*
 * Connects the authenticated contact screen to device, country, bank contact and saved login data,
 * and runs contact actions against the router. onActivate hands the router to the plugin registry,
 * so a router must be attached by then; openScreen and onRefresh also call requireRouter.
 * observeResult maps the flow result through the router's virtual assistant step. The remaining
 * methods forward to an injected repository or provider.
 */
package com.belleto.mobile.business.contact.auth

import app.di.expenses.BankContacts
import app.device3.DeviceRepository
import app.factories.contact.AuthenticatedContactRouter
import app.factories.contact.AuthenticatedContactNode
import app.factories.contact.ContactRouter
import app.assistant.ChatAlertView
import app.locale.CountryEndpointDelegate
import app.login.domain.LoginCredentialsRepository
import prilaren.PluginRegistry
import app.router.ResultMapper
import app.router.RouterInteractor
import app.router.StreamProvider
import app.scope.SignInAction
import app.scope.SignInView
import functional.util.Optional
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

internal class AuthenticatedContactInteractorImpl(
    private val pluginManager: PluginRegistry,
    private val getBankContacts: StreamProvider<Observable<BankContacts>>,
    private val executeContactAction: @JvmSuppressWildcards ResultMapper<Pair<SignInAction, SignInView>, Unit>,
    private val configuration: CountryEndpointDelegate,
    private val deviceRepository: DeviceRepository,
    private val loginCredentialsRepository: LoginCredentialsRepository
) : RouterInteractor<AuthenticatedContactRouter>(), ContactRouter, AuthenticatedContactNode, ChatAlertView {

    /**
     * A refresh ends the flow rather than reloading data.
     */
    override fun onRefresh() {
        requireRouter().finishFlow()
    }

    override fun observeResult(): Maybe<Any> =
        flow().flatMapMaybe(AuthenticatedContactRouter::flowToVirtualAssistant)

    override fun onActivate() {
        pluginManager.activate(requireRouter())
    }

    /**
     * Returns the two calls' results side by side in a Pair, without combining them.
     */
    override fun observeDevice() = Pair(
        deviceRepository.getDeviceInfo(),
        configuration.getCountry()
    )

    override fun observeOnboarding(): Observable<BankContacts> =
        getBankContacts.get()

    override fun openScreen(contactAction: SignInAction) =
        executeContactAction(Pair(contactAction, requireRouter()))

    override fun observeAppId(): Single<Optional<String>> =
        loginCredentialsRepository.getSavedUserIds()
}
