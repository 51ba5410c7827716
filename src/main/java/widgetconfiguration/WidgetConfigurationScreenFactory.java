package widgetconfiguration;

import app.widget.configuration.WidgetConfigurationScreen;
import a40.d_2;

import b40.o_2;

import kotlin.Unit;

public final class WidgetConfigurationScreenFactory implements d_2<WidgetConfigurationScreen> {
  public final f50.a_2<o_2<Unit>> provider;

  public WidgetConfigurationScreenFactory(f50.a_2<o_2<Unit>> provider) {
    this.provider = provider;
  }

  @Override
  public WidgetConfigurationScreen get() {
    return newInstance(provider.get());
  }

  public static WidgetConfigurationScreenFactory create(f50.a_2<o_2<Unit>> provider) {
    return new WidgetConfigurationScreenFactory(provider);
  }

  public static WidgetConfigurationScreen newInstance(o_2<Unit> observable) {
    return new WidgetConfigurationScreen(observable);
  }
}
