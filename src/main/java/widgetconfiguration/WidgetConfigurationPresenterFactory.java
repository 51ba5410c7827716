/*
 * Supplies WidgetConfigurationPresenter objects. get() resolves a WidgetView from the stored
 * provider and passes it to newInstance, which constructs a new presenter bound to that view.
 */
package widgetconfiguration;

import app.widget.configuration.WidgetConfigurationPresenter;
import dagger.internal.Factory;

import app.widget4.WidgetView;

public final class WidgetConfigurationPresenterFactory implements Factory<WidgetConfigurationPresenter> {
  public final javax.inject.Provider<WidgetView> provider;

  public WidgetConfigurationPresenterFactory(javax.inject.Provider<WidgetView> provider) {
    this.provider = provider;
  }

  @Override
  public WidgetConfigurationPresenter get() {
    // The view is fetched anew on each call, so the presenter gets whatever instance the provider
    // returns at that moment.
    return newInstance(provider.get());
  }

  public static WidgetConfigurationPresenterFactory create(javax.inject.Provider<WidgetView> provider) {
    return new WidgetConfigurationPresenterFactory(provider);
  }

  public static WidgetConfigurationPresenter newInstance(WidgetView view) {
    return new WidgetConfigurationPresenter(view);
  }
}
