/*
 * Builds AuthenticatedContactInteractorImpl objects for Dagger from six providers: a
 * PluginRegistry, a StreamProvider of o_2 BankContacts, a ResultMapper from a Pair of SignInAction
 * and SignInView to Unit, a CountryEndpointDelegate, a DeviceRepository and a
 * LoginCredentialsRepository. get() reads each provider once, in that order, and passes the values
 * through newInstance to the constructor, so each call gives a new interactor.
 */
package app.factories.contact;

import b40.o_2;

import com.belleto.mobile.business.contact.auth.AuthenticatedContactInteractorImpl;

import app.router.ResultMapper;

import app.router.StreamProvider;

import app.di.expenses.BankContacts;

import dagger.internal.Factory;

import app.locale.CountryEndpointDelegate;

import kotlin.Pair;

import kotlin.Unit;

import javax.inject.Provider;

import app.login.domain.LoginCredentialsRepository;

import prilaren.PluginRegistry;

import app.scope.SignInAction;

import app.scope.SignInView;

import app.device3.DeviceRepository;

/**
 * A factory for creating AuthenticatedContactInteractorImpl objects.
 */
public final class AuthenticatedContactInteractorImplFactory implements Factory<AuthenticatedContactInteractorImpl> {
	public final Provider<PluginRegistry> sessionProvider;

	/**
	 * stateProvider yields a StreamProvider over o_2 of BankContacts, the second constructor
	 * argument.
	 */
	public final Provider<StreamProvider<o_2<BankContacts>>> stateProvider;

	/**
	 * The mapper's output type is Unit, so it gives back no useful value. Its input is a Pair of a
	 * SignInAction and a SignInView.
	 */
	public final Provider<ResultMapper<Pair<SignInAction, SignInView>, Unit>> resultProvider;

	public final Provider<CountryEndpointDelegate> clockProvider;

	/**
	 * validatorProvider supplies the DeviceRepository, which is passed fifth.
	 */
	public final Provider<DeviceRepository> validatorProvider;

	public final Provider<LoginCredentialsRepository> schedulerProvider;

	public AuthenticatedContactInteractorImplFactory(Provider<PluginRegistry> provider1, Provider<StreamProvider<o_2<BankContacts>>> provider2, Provider<ResultMapper<Pair<SignInAction, SignInView>, Unit>> provider3, Provider<CountryEndpointDelegate> provider4, Provider<DeviceRepository> provider5, Provider<LoginCredentialsRepository> provider6) {

		this.sessionProvider = provider1;
		this.stateProvider = provider2;
		this.resultProvider = provider3;
		this.clockProvider = provider4;
		this.validatorProvider = provider5;
		this.schedulerProvider = provider6;
	}

	public static AuthenticatedContactInteractorImplFactory create(Provider<PluginRegistry> provider1, Provider<StreamProvider<o_2<BankContacts>>> provider2, Provider<ResultMapper<Pair<SignInAction, SignInView>, Unit>> provider3, Provider<CountryEndpointDelegate> provider4, Provider<DeviceRepository> provider5, Provider<LoginCredentialsRepository> provider6) {
		return new AuthenticatedContactInteractorImplFactory(provider1, provider2, provider3, provider4, provider5, provider6);
	}

	/**
	 * The parameter names echo the provider fields, but they hold the resolved values, which go to
	 * the constructor by position.
	 */
	public static AuthenticatedContactInteractorImpl newInstance(PluginRegistry sessionProvider, StreamProvider<o_2<BankContacts>> stateProvider, ResultMapper<Pair<SignInAction, SignInView>, Unit> resultProvider, CountryEndpointDelegate clockProvider, DeviceRepository validatorSessionManager, LoginCredentialsRepository schedulerProvider) {
		return new AuthenticatedContactInteractorImpl(sessionProvider, stateProvider, resultProvider, clockProvider, validatorSessionManager, schedulerProvider);
	}

	@Override
	public AuthenticatedContactInteractorImpl get() {
		// Providers are read left to right. If one throws, the later ones are not called and no
		// interactor is built.
		return newInstance(sessionProvider.get(), stateProvider.get(), resultProvider.get(), clockProvider.get(), validatorProvider.get(), schedulerProvider.get());
	}
}
