package confirmation;

import a40.d_2;
import app.feature.screen.ScreenComponent;
import f50.a_2;

/**
 * Creates a new ConfirmationComponent on every get(), using the builder read from source at call
 * time. Nothing is cached.
 */
public final class ListenerFactory implements d_2<ConfirmationComponent> {
  public final a_2<ScreenComponent.ScreenComponentBuilder> source;

  public ListenerFactory(a_2<ScreenComponent.ScreenComponentBuilder> source) {
    this.source = source;
  }

  public static ListenerFactory create(
      a_2<ScreenComponent.ScreenComponentBuilder> source) {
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
