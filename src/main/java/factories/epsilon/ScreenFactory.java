/*
 * Creates NotAuthOverviewComponent objects from a ModulesComponent.ModulesComponentBuilder that is
 * read from the stored provider only when get() runs.
 */
package factories.epsilon;

import dagger.internal.Factory;
import app.feature.modules.ModulesComponent;
import javax.inject.Provider;

public final class ScreenFactory implements Factory<NotAuthOverviewComponent> {
  public final Provider<ModulesComponent.ModulesComponentBuilder> source;

  public ScreenFactory(Provider<ModulesComponent.ModulesComponentBuilder> source) {
    this.source = source;
  }

  public static ScreenFactory create(
      Provider<ModulesComponent.ModulesComponentBuilder> source) {
    return new ScreenFactory(source);
  }

  public static NotAuthOverviewComponent newInstance(
      ModulesComponent.ModulesComponentBuilder source) {
    // Both get() and outside callers go through this method, so the component constructor is
    // called from only one place in this factory.
    return new NotAuthOverviewComponent(source);
  }

  @Override
  public NotAuthOverviewComponent get() {
    return newInstance(source.get());
  }
}
