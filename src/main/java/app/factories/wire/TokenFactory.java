package app.factories.wire;

import a40.d_2;

import f50.a_2;

import app.transactiondetails2.TransactionDetailsScreen;

/**
 * A single-input factory. The builder supplier is stored as given and read only in get().
 */
public final class TokenFactory implements d_2<TransactionDetailsInfoBuilder> {
  public final a_2<TransactionDetailsScreen.Builder> sourceProvider;

  public TokenFactory(a_2<TransactionDetailsScreen.Builder> source) {
    this.sourceProvider = source;
  }

  public static TokenFactory create(a_2<TransactionDetailsScreen.Builder> source) {
    return new TokenFactory(source);
  }

  public static TransactionDetailsInfoBuilder newInstance(
      TransactionDetailsScreen.Builder source) {
    return new TransactionDetailsInfoBuilder(source);
  }

  @Override
  public TransactionDetailsInfoBuilder get() {
    // Every call yields a new TransactionDetailsInfoBuilder around the supplied builder.
    return newInstance(sourceProvider.get());
  }
}
