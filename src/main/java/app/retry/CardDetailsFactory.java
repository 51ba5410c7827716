/*
 * Supplies RetryNodeBuilder objects for Dagger: get() takes the RetryDependencies.ParentComponent
 * from the stored Provider and passes it to newInstance, which builds a new RetryNodeBuilder each
 * time. create is a static shortcut for the constructor.
 */
package app.retry;

import dagger.internal.Factory;

import app.di.retry.RetryDependencies;

import javax.inject.Provider;

public final class CardDetailsFactory implements Factory<RetryNodeBuilder> {
  public final Provider<RetryDependencies.ParentComponent> provider;

  public CardDetailsFactory(Provider<RetryDependencies.ParentComponent> provider) {
    this.provider = provider;
  }

  public static CardDetailsFactory create(Provider<RetryDependencies.ParentComponent> provider) {
    return new CardDetailsFactory(provider);
  }

  public static RetryNodeBuilder newInstance(RetryDependencies.ParentComponent session) {
    return new RetryNodeBuilder(session);
  }

  @Override
  public RetryNodeBuilder get() {
    return newInstance(provider.get());
  }
}
