package app.talvanix;

import dagger.internal.Factory;
import javax.inject.Provider;
import sessionstate.SessionStateComponent;

/**
 * Builds an TalvaNixNodeBuilder around a SessionStateComponent.Builder taken from the
 * provider.
 */
public final class SessionStateFactory implements Factory<TalvaNixNodeBuilder> {
  public final Provider<SessionStateComponent.Builder> provider;

  public SessionStateFactory(Provider<SessionStateComponent.Builder> provider) {
    this.provider = provider;
  }

  public static SessionStateFactory create(Provider<SessionStateComponent.Builder> provider) {
    return new SessionStateFactory(provider);
  }

  public static TalvaNixNodeBuilder newInstance(SessionStateComponent.Builder builder) {
    return new TalvaNixNodeBuilder(builder);
  }

  @Override
  public TalvaNixNodeBuilder get() {
    // A builder is pulled on every call and wrapped in a new node builder.
    return newInstance(provider.get());
  }
}
