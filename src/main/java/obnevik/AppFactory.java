package obnevik;

import dagger.internal.Factory;

/**
 * Has no dependencies, so a single factory is shared through SingletonHolder. Each get still
 * creates a new config.
 */
public final class AppFactory implements Factory<ObneVikAnalyticsConfig> {
	@Override
	public ObneVikAnalyticsConfig get() {
		return newInstance();
	}

	public static AppFactory getInstance() {
		return SingletonHolder.getInstance();
	}

	public static ObneVikAnalyticsConfig newInstance() {
		return new ObneVikAnalyticsConfig();
	}

	public static final class SingletonHolder {
		public static final AppFactory INSTANCE = new AppFactory();

		public static AppFactory getInstance() {
			return INSTANCE;
		}
	}
}
