package zenbenor;

import dagger.internal.Factory;

import b40.o_2;

import app.factories.secondary.ZenbeNorScreen;

import kotlin.Unit;

/**
 * Supplies ZenbeNorScreen objects. It has the same shape as the alias and widget screen
 * factories, each taking an o_2 of Unit.
 */
public final class ZenbeNorScreenFactory implements Factory<ZenbeNorScreen> {
  public final javax.inject.Provider<o_2<Unit>> provider;

  public ZenbeNorScreenFactory(javax.inject.Provider<o_2<Unit>> provider) {
    this.provider = provider;
  }

  @Override
  public ZenbeNorScreen get() {
    return newInstance(provider.get());
  }

  public static ZenbeNorScreenFactory create(javax.inject.Provider<o_2<Unit>> provider) {
    return new ZenbeNorScreenFactory(provider);
  }

  public static ZenbeNorScreen newInstance(o_2<Unit> observable) {
    return new ZenbeNorScreen(observable);
  }
}
