/*
 * Dagger factory for ExternalBiometricAuthView2, combining an Observable<Unit> stream with an
 * Optional<String> label. get resolves both providers, stream first, and newInstance passes them
 * in that order to the view's two-argument constructor.
 */
package app.biometric.external;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

import functional.util.Optional;

import kotlin.Unit;

public final class ViewModelFactory implements Factory<ExternalBiometricAuthView2> {
	public final Provider<Observable<Unit>> contentProvider;
	public final Provider<Optional<String>> labelProvider;

	public ViewModelFactory(Provider<Observable<Unit>> contentProvider, Provider<Optional<String>> labelProvider) {
		this.contentProvider = contentProvider;
		this.labelProvider = labelProvider;
	}

	public static ViewModelFactory create(Provider<Observable<Unit>> contentProvider, Provider<Optional<String>> labelProvider) {
		return new ViewModelFactory(contentProvider, labelProvider);
	}

	public static ExternalBiometricAuthView2 newInstance(Observable<Unit> contentObservable, Optional<String> labelOptional) {
		return new ExternalBiometricAuthView2(contentObservable, labelOptional);
	}

	@Override
	public ExternalBiometricAuthView2 get() {
		// A fresh stream and label are requested on every call; this factory caches neither.
		return newInstance(contentProvider.get(), labelProvider.get());
	}
}
