package widgetconfiguration;

import app.widget.configuration.WidgetConfigurationPresenter;
import a40.d_2;

import app.widget4.WidgetView;

/**
 * Supplies WidgetConfigurationPresenter objects, each built from the WidgetView the provider
 * returns when get() is called. No view is held here.
 */
public final class WidgetConfigurationPresenterFactory implements d_2<WidgetConfigurationPresenter> {
  public final f50.a_2<WidgetView> provider;

  public WidgetConfigurationPresenterFactory(f50.a_2<WidgetView> provider) {
    this.provider = provider;
  }

  @Override
  public WidgetConfigurationPresenter get() {
    return newInstance(provider.get());
  }

  public static WidgetConfigurationPresenterFactory create(f50.a_2<WidgetView> provider) {
    return new WidgetConfigurationPresenterFactory(provider);
  }

  public static WidgetConfigurationPresenter newInstance(WidgetView view) {
    return new WidgetConfigurationPresenter(view);
  }
}
