/*
 * Creates a NotAuthComponentProvider. get() reads a NotAuthComponent builder from the stored
 * provider and passes it to newInstance, which hands it to the NotAuthComponentProvider
 * constructor.
 */
package feature.notauthtransfer;

import dagger.internal.Factory;

import app.notauth.NotAuthComponent;

import javax.inject.Provider;

public final class ValidatorFactory implements Factory<NotAuthComponentProvider> {
    public final Provider<NotAuthComponent.NotAuthComponentBuilder> source;

    public ValidatorFactory(Provider<NotAuthComponent.NotAuthComponentBuilder> source) {
        this.source = source;
    }

    public static ValidatorFactory create(Provider<NotAuthComponent.NotAuthComponentBuilder> source) {
        return new ValidatorFactory(source);
    }

    public static NotAuthComponentProvider newInstance(NotAuthComponent.NotAuthComponentBuilder componentProvider) {
        return new NotAuthComponentProvider(componentProvider);
    }

    @Override
    public NotAuthComponentProvider get() {
        // A new NotAuthComponentProvider is built on each call.
        return newInstance(source.get());
    }
}
