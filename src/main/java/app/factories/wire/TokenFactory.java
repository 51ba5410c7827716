/*
 * Supplies TransactionDetailsInfoBuilder instances, each wrapping a
 * TransactionDetailsScreen.Builder read from the one stored supplier. get() fetches that value,
 * and newInstance calls the builder's constructor with it.
 */
package app.factories.wire;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.transactiondetails2.TransactionDetailsScreen;

public final class TokenFactory implements Factory<TransactionDetailsInfoBuilder> {
  public final Provider<TransactionDetailsScreen.Builder> sourceProvider;

  public TokenFactory(Provider<TransactionDetailsScreen.Builder> source) {
    this.sourceProvider = source;
  }

  public static TokenFactory create(Provider<TransactionDetailsScreen.Builder> source) {
    return new TokenFactory(source);
  }

  public static TransactionDetailsInfoBuilder newInstance(
      TransactionDetailsScreen.Builder source) {
    return new TransactionDetailsInfoBuilder(source);
  }

  @Override
  public TransactionDetailsInfoBuilder get() {
    // A new builder is made per call.
    return newInstance(sourceProvider.get());
  }
}
