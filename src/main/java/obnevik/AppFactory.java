/*
 * Provides AliasInvitationAnalyticsConfig objects that need no inputs. The factory itself is a
 * lazily created singleton via SingletonHolder, but get and newInstance each return a new config.
 */
package obnevik;

import dagger.internal.Factory;

public final class AppFactory implements Factory<AliasInvitationAnalyticsConfig> {
	@Override
	public AliasInvitationAnalyticsConfig get() {
		return newInstance();
	}

	public static AppFactory getInstance() {
		return SingletonHolder.getInstance();
	}

	public static AliasInvitationAnalyticsConfig newInstance() {
		return new AliasInvitationAnalyticsConfig();
	}

	public static final class SingletonHolder {
		public static final AppFactory INSTANCE = new AppFactory();

		public static AppFactory getInstance() {
			return INSTANCE;
		}
	}
}
