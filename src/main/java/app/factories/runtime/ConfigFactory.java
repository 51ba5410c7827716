package app.factories.runtime;

import a40.d_2;

import f50.a_2;

import modules.ConfigModule.Builder;

/**
 * Builder here is the imported ConfigModule.Builder, not a nested type of this class.
 */
public final class ConfigFactory implements d_2<TransferDetailedNodeBuilder> {
  public final a_2<Builder> optionsProvider;

  public ConfigFactory(a_2<Builder> options) {
    this.optionsProvider = options;
  }

  public static ConfigFactory create(a_2<Builder> options) {
    return new ConfigFactory(options);
  }

  public static TransferDetailedNodeBuilder newInstance(Builder options) {
    return new TransferDetailedNodeBuilder(options);
  }

  @Override
  public TransferDetailedNodeBuilder get() {
    // A new TransferDetailedNodeBuilder is created on every call.
    return newInstance(optionsProvider.get());
  }
}
