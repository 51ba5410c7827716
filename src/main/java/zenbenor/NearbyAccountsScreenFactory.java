package zenbenor;

import dagger.internal.Factory;

import b40.o_2;

import app.factories.secondary.NearbyAccountsScreen;

import kotlin.Unit;

/**
 * Supplies NearbyAccountsScreen objects. It has the same shape as the alias and widget screen
 * factories, each taking an o_2 of Unit.
 */
public final class NearbyAccountsScreenFactory implements Factory<NearbyAccountsScreen> {
  public final javax.inject.Provider<o_2<Unit>> provider;

  public NearbyAccountsScreenFactory(javax.inject.Provider<o_2<Unit>> provider) {
    this.provider = provider;
  }

  @Override
  public NearbyAccountsScreen get() {
    return newInstance(provider.get());
  }

  public static NearbyAccountsScreenFactory create(javax.inject.Provider<o_2<Unit>> provider) {
    return new NearbyAccountsScreenFactory(provider);
  }

  public static NearbyAccountsScreen newInstance(o_2<Unit> observable) {
    return new NearbyAccountsScreen(observable);
  }
}
