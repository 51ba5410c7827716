/*
 * Produces ConfirmationComponent objects, each wrapping a ScreenComponent.ScreenComponentBuilder
 * taken from the stored provider.
 */
package confirmation;

import dagger.internal.Factory;
import app.feature.screen.ScreenComponent;
import javax.inject.Provider;

public final class ListenerFactory implements Factory<ConfirmationComponent> {
  /**
   * The provider is held, not resolved in the constructor, so this factory can be created before
   * any builder exists; only get() reads it.
   */
  public final Provider<ScreenComponent.ScreenComponentBuilder> source;

  public ListenerFactory(Provider<ScreenComponent.ScreenComponentBuilder> source) {
    this.source = source;
  }

  public static ListenerFactory create(
      Provider<ScreenComponent.ScreenComponentBuilder> source) {
    return new ListenerFactory(source);
  }

  public static ConfirmationComponent newInstance(
      ScreenComponent.ScreenComponentBuilder source) {
    return new ConfirmationComponent(source);
  }

  @Override
  public ConfirmationComponent get() {
    return newInstance(source.get());
  }
}
