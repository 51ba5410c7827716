package alias;

import dagger.internal.Factory;

import b40.o_2;

import kotlin.Unit;

/**
 * Supplies the alias overview's screens (AliasViewImpl), each built around the o_2 value the provider returns at call time.
 */
public final class AliasScreenFactory implements Factory<AliasViewImpl> {
  public final javax.inject.Provider<o_2<Unit>> provider;

  public AliasScreenFactory(javax.inject.Provider<o_2<Unit>> provider) {
    this.provider = provider;
  }

  @Override
  public AliasViewImpl get() {
    return newInstance(provider.get());
  }

  public static AliasScreenFactory create(javax.inject.Provider<o_2<Unit>> provider) {
    return new AliasScreenFactory(provider);
  }

  public static AliasViewImpl newInstance(o_2<Unit> observable) {
    return new AliasViewImpl(observable);
  }
}
