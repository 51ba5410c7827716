/*
 * Produces InputDialogBuilder objects. On each get() call, the PresenterComponent.Builder returned
 * by the stored provider is passed through newInstance() to the constructor. newInstance() also
 * serves callers that already hold a builder.
 */
package app.provider.core;

import app.factory.registry.PresenterComponent;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigFactory implements Factory<InputDialogBuilder> {
  public final Provider<PresenterComponent.Builder> provider;

  public ConfigFactory(Provider<PresenterComponent.Builder> provider) {
    this.provider = provider;
  }

  public static ConfigFactory create(Provider<PresenterComponent.Builder> provider) {
    return new ConfigFactory(provider);
  }

  public static InputDialogBuilder newInstance(PresenterComponent.Builder builder) {
    return new InputDialogBuilder(builder);
  }

  @Override
  public InputDialogBuilder get() {
    return newInstance(provider.get());
  }
}
