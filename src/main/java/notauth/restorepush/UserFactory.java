/*
 * Turns a NotAuthComponent.Builder provider into a source of NotAuthRestorePushServiceBuilder
 * objects. create and the constructor only store the provider, and builders are fetched lazily in
 * get. Its output type matches the builder that ProfileFactory in this package consumes.
 */
package notauth.restorepush;

import dagger.internal.Factory;

import javax.inject.Provider;

import notauth.NotAuthComponent;

/**
 * Wraps the NotAuthComponent.Builder provider. Each get fetches a builder and
 * returns a new NotAuthRestorePushServiceBuilder around it.
 */
public final class UserFactory implements Factory<NotAuthRestorePushServiceBuilder> {
	public final Provider<NotAuthComponent.Builder> componentProvider;

	public UserFactory(Provider<NotAuthComponent.Builder> componentProvider) {
		this.componentProvider = componentProvider;
	}

	public static UserFactory create(Provider<NotAuthComponent.Builder> componentProvider) {
		return new UserFactory(componentProvider);
	}

	public static NotAuthRestorePushServiceBuilder newInstance(NotAuthComponent.Builder component) {
		return new NotAuthRestorePushServiceBuilder(component);
	}

	@Override
	public NotAuthRestorePushServiceBuilder get() {
		return newInstance(componentProvider.get());
	}
}
