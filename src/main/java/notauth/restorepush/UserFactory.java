package notauth.restorepush;

import dagger.internal.Factory;

import javax.inject.Provider;

import restorepush.NotAuthRestorePushServiceComponent;

/**
 * Wraps the NotAuthRestorePushServiceComponent.Builder provider. Each get fetches a builder and
 * returns a new NotAuthRestorePushServiceBuilder around it.
 */
public final class UserFactory implements Factory<NotAuthRestorePushServiceBuilder> {
	public final Provider<NotAuthRestorePushServiceComponent.Builder> componentProvider;

	public UserFactory(Provider<NotAuthRestorePushServiceComponent.Builder> componentProvider) {
		this.componentProvider = componentProvider;
	}

	public static UserFactory create(Provider<NotAuthRestorePushServiceComponent.Builder> componentProvider) {
		return new UserFactory(componentProvider);
	}

	public static NotAuthRestorePushServiceBuilder newInstance(NotAuthRestorePushServiceComponent.Builder component) {
		return new NotAuthRestorePushServiceBuilder(component);
	}

	@Override
	public NotAuthRestorePushServiceBuilder get() {
		return newInstance(componentProvider.get());
	}
}
