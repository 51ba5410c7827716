package app.di2;

import a40.d_2;

import app.feature.transfer.TransferFeature;

import f50.a_2;

/**
 * Every get() builds a new TransferOwnAccountsNodeBuilder from whatever TransferFeature.Builder
 * the provider returns at that call.
 */
public final class DataSourceFactory implements d_2<TransferOwnAccountsNodeBuilder> {
  public final a_2<TransferFeature.Builder> sourceProvider;

  public DataSourceFactory(a_2<TransferFeature.Builder> source) {
    this.sourceProvider = source;
  }

  public static DataSourceFactory create(a_2<TransferFeature.Builder> source) {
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
