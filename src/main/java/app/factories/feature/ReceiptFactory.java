/*
 * Dagger factory that builds a TokenControlView from a HookableView and an o_2<Unit> value; get
 * resolves both providers on every call, and newInstance forwards them in that order to the view's
 * constructor.
 */
package app.factories.feature;

import dagger.internal.Factory;

import app.loading.HookableView;

import b40.o_2;

import javax.inject.Provider;

import kotlin.Unit;

public final class ReceiptFactory implements Factory<TokenControlView> {
	public final Provider<HookableView> serviceProvider;
	/**
	 * Supplies the o_2<Unit> argument, which newInstance receives under the parameter name
	 * observable.
	 */
	public final Provider<o_2<Unit>> contentProvider;

	public ReceiptFactory(Provider<HookableView> provider, Provider<o_2<Unit>> provider2) {
		this.serviceProvider = provider;
		this.contentProvider = provider2;
	}

	public static ReceiptFactory create(Provider<HookableView> provider, Provider<o_2<Unit>> provider2) {
		return new ReceiptFactory(provider, provider2);
	}

	public static TokenControlView newInstance(HookableView hookableView, o_2<Unit> observable) {
		return new TokenControlView(hookableView, observable);
	}

	@Override
	public TokenControlView get() {
		return newInstance(serviceProvider.get(), contentProvider.get());
	}
}
