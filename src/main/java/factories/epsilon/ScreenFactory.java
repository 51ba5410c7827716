package factories.epsilon;

import a40.d_2;
import app.feature.modules.ModulesComponent;
import f50.a_2;

/**
 * Returns a new NotAuthOverviewComponent on each call, built from the builder read from source at
 * that time. Callers must keep the result to share it.
 */
public final class ScreenFactory implements d_2<NotAuthOverviewComponent> {
  public final a_2<ModulesComponent.ModulesComponentBuilder> source;

  public ScreenFactory(a_2<ModulesComponent.ModulesComponentBuilder> source) {
    this.source = source;
  }

  public static ScreenFactory create(
      a_2<ModulesComponent.ModulesComponentBuilder> source) {
    return new ScreenFactory(source);
  }

  public static NotAuthOverviewComponent newInstance(
      ModulesComponent.ModulesComponentBuilder source) {
    return new NotAuthOverviewComponent(source);
  }

  @Override
  public NotAuthOverviewComponent get() {
    return newInstance(source.get());
  }
}
