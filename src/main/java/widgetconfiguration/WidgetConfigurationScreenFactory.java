/*
 * Supplies WidgetConfigurationScreen objects, each built around the o_2 of Unit that the provider
 * returns when get() is called.
 */
package widgetconfiguration;

import app.widget.configuration.WidgetConfigurationScreen;
import dagger.internal.Factory;

import b40.o_2;

import kotlin.Unit;

public final class WidgetConfigurationScreenFactory implements Factory<WidgetConfigurationScreen> {
  /**
   * This provider has the same type as the provider in AliasScreenFactory.
   */
  public final javax.inject.Provider<o_2<Unit>> provider;

  public WidgetConfigurationScreenFactory(javax.inject.Provider<o_2<Unit>> provider) {
    this.provider = provider;
  }

  @Override
  public WidgetConfigurationScreen get() {
    return newInstance(provider.get());
  }

  public static WidgetConfigurationScreenFactory create(javax.inject.Provider<o_2<Unit>> provider) {
    return new WidgetConfigurationScreenFactory(provider);
  }

  public static WidgetConfigurationScreen newInstance(o_2<Unit> observable) {
    return new WidgetConfigurationScreen(observable);
  }
}
