/*
 * Produces AliasResolvingNode objects, each wrapping an AliasResolvingView resolved from the
 * stored provider at the moment get() runs. newInstance() does the construction and can be called
 * directly with a view already in hand.
 */
package app.di.network2;

import dagger.internal.Factory;

import alias3.AliasResolvingView;

import javax.inject.Provider;

public final class ResponseMapperFactory implements Factory<AliasResolvingNode> {
  public final Provider<AliasResolvingView> provider;

  public ResponseMapperFactory(Provider<AliasResolvingView> provider) {
    this.provider = provider;
  }

  public static ResponseMapperFactory create(Provider<AliasResolvingView> provider) {
    return new ResponseMapperFactory(provider);
  }

  public static AliasResolvingNode newInstance(AliasResolvingView aliasResolvingView) {
    return new AliasResolvingNode(aliasResolvingView);
  }

  @Override
  public AliasResolvingNode get() {
    return newInstance(provider.get());
  }
}
