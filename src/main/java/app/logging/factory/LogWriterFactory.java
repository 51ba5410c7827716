/*
 * Dagger factory that passes a BalanceHiddenBuilder to
 * BalanceHidingFeatureFactory.createBalanceHidingFeature and returns the resulting PluginMetadata.
 */
package app.logging.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import renvaza.BalanceHiddenBuilder;

import app.listplugin.PluginMetadata;

import javax.inject.Provider;

/**
 * Produces PluginMetadata from an BalanceHiddenBuilder. A new result is made on every
 * get().
 */
public final class LogWriterFactory implements Factory<PluginMetadata> {
  public final Provider<BalanceHiddenBuilder> balanceHiddenBuilderProvider;

  public LogWriterFactory(
      Provider<BalanceHiddenBuilder> balanceHiddenBuilderProvider) {
    this.balanceHiddenBuilderProvider = balanceHiddenBuilderProvider;
  }

  @Override
  public PluginMetadata get() {
    // The builder is taken from its provider on each call, so whether the same builder is reused
    // depends on how that provider is scoped.
    return newInstance(balanceHiddenBuilderProvider.get());
  }

  public static LogWriterFactory create(
      Provider<BalanceHiddenBuilder> balanceHiddenBuilderProvider) {
    return new LogWriterFactory(balanceHiddenBuilderProvider);
  }

  public static PluginMetadata newInstance(BalanceHiddenBuilder balanceHiddenBuilder) {
    // A null result fails here with a NullPointerException instead of being injected.
    return Preconditions.checkNotNull(BalanceHidingFeatureFactory.createBalanceHidingFeature(balanceHiddenBuilder));
  }
}
