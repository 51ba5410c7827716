/*
 * Dagger factory that supplies a String from SettingsModule.INSTANCE.provideDefaultString, called
 * again on each get. A null string throws, and create returns the shared stateless instance held
 * in InstanceHolder.
 */
package app.settings.di;

import dagger.internal.Preconditions;

public final class DefaultStringFactory implements dagger.internal.Factory<String> {
  public static DefaultStringFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String newInstance() {
    return Preconditions.checkNotNullFromProvides(SettingsModule.INSTANCE.provideDefaultString());
  }

  @Override
  public String get() {
    return newInstance();
  }

  public static final class InstanceHolder {
    public static final DefaultStringFactory INSTANCE = new DefaultStringFactory();

    public static DefaultStringFactory getInstance() {
      return INSTANCE;
    }
  }
}
