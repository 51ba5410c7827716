/*
 * Dagger factory with no dependencies that returns the ViewHolderFactory built by
 * FeatureOverviewFactory.INSTANCE, rejecting a null result with a NullPointerException.
 */
package app.logging.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.listplugin.ViewHolderFactory;

public final class LoggerFactory implements Factory<ViewHolderFactory<?, ?>> {
  @Override
  public ViewHolderFactory<?, ?> get() {
    return createLogger();
  }

  public static ViewHolderFactory<?, ?> createLogger() {
    return Preconditions.checkNotNull(FeatureOverviewFactory.INSTANCE.createFeatureDefinition());
  }
}
