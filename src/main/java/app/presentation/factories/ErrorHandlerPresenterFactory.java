package app.presentation.factories;

import a40.d_2;
import app.auth2.AuthenticationCallback;
import f50.a_2;

/**
 * Nothing is cached. Every get() creates a new presenter around whatever callback the provider
 * returns at that moment.
 */
public final class ErrorHandlerPresenterFactory implements d_2<ErrorHandlerPresenter> {
    public final a_2<AuthenticationCallback> provider;

    public ErrorHandlerPresenterFactory(a_2<AuthenticationCallback> provider) {
        this.provider = provider;
    }

    public static ErrorHandlerPresenterFactory create(a_2<AuthenticationCallback> provider) {
        return new ErrorHandlerPresenterFactory(provider);
    }

    /**
     * Usable directly when the callback is already in hand.
     */
    public static ErrorHandlerPresenter newInstance(AuthenticationCallback authenticationCallback) {
        return new ErrorHandlerPresenter(authenticationCallback);
    }

    @Override
    public ErrorHandlerPresenter get() {
        return newInstance(this.provider.get());
    }
}
