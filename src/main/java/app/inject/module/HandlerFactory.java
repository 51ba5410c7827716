/*
 * Dagger factory that wraps the ProfileComponentHolder from its provider in a new ProfileModule on
 * every get(). The constructor is called directly, with no null check.
 */
package app.inject.module;

import dagger.internal.Factory;

import app.providers.session.ProfileComponentHolder;

import javax.inject.Provider;

public final class HandlerFactory implements Factory<ProfileModule> {
    public final Provider<ProfileComponentHolder> handlerProvider;

    public HandlerFactory(Provider<ProfileComponentHolder> handlerProvider) {
        this.handlerProvider = handlerProvider;
    }

    @Override
    public ProfileModule get() {
        return provideInstance(this.handlerProvider.get());
    }

    public static ProfileModule provideInstance(ProfileComponentHolder handler) {
        return new ProfileModule(handler);
    }

    /**
     * The provider is only stored; it is first read when get() runs.
     */
    public static HandlerFactory create(Provider<ProfileComponentHolder> component) {
        return new HandlerFactory(component);
    }
}
