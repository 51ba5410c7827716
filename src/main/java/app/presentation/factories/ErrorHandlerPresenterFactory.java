/*
 * Dagger factory producing ErrorHandlerPresenter from an AuthenticationCallback. get looks up the
 * callback through the stored Provider each time and passes it to newInstance, which performs the
 * plain constructor call. The factory keeps no presenter or callback.
 */
package app.presentation.factories;

import dagger.internal.Factory;
import app.auth2.AuthenticationCallback;
import javax.inject.Provider;

public final class ErrorHandlerPresenterFactory implements Factory<ErrorHandlerPresenter> {
    public final Provider<AuthenticationCallback> provider;

    public ErrorHandlerPresenterFactory(Provider<AuthenticationCallback> provider) {
        this.provider = provider;
    }

    public static ErrorHandlerPresenterFactory create(Provider<AuthenticationCallback> provider) {
        return new ErrorHandlerPresenterFactory(provider);
    }

    public static ErrorHandlerPresenter newInstance(AuthenticationCallback authenticationCallback) {
        return new ErrorHandlerPresenter(authenticationCallback);
    }

    @Override
    public ErrorHandlerPresenter get() {
        return newInstance(this.provider.get());
    }
}
