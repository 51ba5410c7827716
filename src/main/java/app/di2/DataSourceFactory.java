/*
 * Wraps a TransferFeature.Builder into a new TransferOwnAccountsNodeBuilder each time get() is
 * called. The builder comes from the single provider at that moment and is passed to the
 * constructor unchanged.
 */
package app.di2;

import dagger.internal.Factory;

import app.feature.transfer.TransferFeature;

import javax.inject.Provider;

public final class DataSourceFactory implements Factory<TransferOwnAccountsNodeBuilder> {
  public final Provider<TransferFeature.Builder> sourceProvider;

  public DataSourceFactory(Provider<TransferFeature.Builder> source) {
    this.sourceProvider = source;
  }

  public static DataSourceFactory create(Provider<TransferFeature.Builder> source) {
    return new DataSourceFactory(source);
  }

  public static TransferOwnAccountsNodeBuilder newInstance(TransferFeature.Builder source) {
    return new TransferOwnAccountsNodeBuilder(source);
  }

  @Override
  public TransferOwnAccountsNodeBuilder get() {
    return newInstance(sourceProvider.get());
  }
}
