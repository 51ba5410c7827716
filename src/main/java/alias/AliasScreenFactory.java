package alias;

import a40.d_2;

import b40.o_2;

import kotlin.Unit;

/**
 * Supplies AliasScreen objects, each built around the o_2 value the provider returns at call time.
 */
public final class AliasScreenFactory implements d_2<AliasScreen> {
  public final f50.a_2<o_2<Unit>> provider;

  public AliasScreenFactory(f50.a_2<o_2<Unit>> provider) {
    this.provider = provider;
  }

  @Override
  public AliasScreen get() {
    return newInstance(provider.get());
  }

  public static AliasScreenFactory create(f50.a_2<o_2<Unit>> provider) {
    return new AliasScreenFactory(provider);
  }

  public static AliasScreen newInstance(o_2<Unit> observable) {
    return new AliasScreen(observable);
  }
}
