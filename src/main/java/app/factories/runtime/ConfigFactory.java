/*
 * Makes a TransferDetailedNodeBuilder from a supplied ConfigModule.Builder. get() reads the
 * options supplier and hands the value to newInstance, which calls the node builder's constructor.
 */
package app.factories.runtime;

import dagger.internal.Factory;

import javax.inject.Provider;

import modules.ConfigModule.Builder;

public final class ConfigFactory implements Factory<TransferDetailedNodeBuilder> {
  public final Provider<Builder> optionsProvider;

  public ConfigFactory(Provider<Builder> options) {
    this.optionsProvider = options;
  }

  public static ConfigFactory create(Provider<Builder> options) {
    return new ConfigFactory(options);
  }

  public static TransferDetailedNodeBuilder newInstance(Builder options) {
    return new TransferDetailedNodeBuilder(options);
  }

  @Override
  public TransferDetailedNodeBuilder get() {
    // Each call constructs a separate builder.
    return newInstance(optionsProvider.get());
  }
}
