/*
 * Exposes PluginModule.isEnabled as an injectable Boolean, evaluated again on each get call.
 */
package app.inject.providers;

import dagger.internal.Factory;

public final class BooleanProvider implements Factory<Boolean> {
  public static BooleanProvider create() {
    return BooleanProviderHolder.instance();
  }

  public static boolean provideValue() {
    return PluginModule.isEnabled();
  }

  @Override
  public Boolean get() {
    return provideValue();
  }

  /**
   * Holds one shared instance; the factory keeps no state, so create can return the same object
   * every time.
   */
  public static final class BooleanProviderHolder {
    public static final BooleanProvider INSTANCE = new BooleanProvider();

    public static BooleanProvider instance() {
      return INSTANCE;
    }
  }
}
