package zenbenor;

import a40.d_2;

import b40.o_2;

import g50.r_2;

/**
 * Supplies ZenbeNorScreen objects. It has the same shape as the alias and widget screen
 * factories, each taking an o_2 of r_2.
 */
public final class ZenbeNorScreenFactory implements d_2<ZenbeNorScreen> {
  public final f50.a_2<o_2<r_2>> provider;

  public ZenbeNorScreenFactory(f50.a_2<o_2<r_2>> provider) {
    this.provider = provider;
  }

  @Override
  public ZenbeNorScreen get() {
    return newInstance(provider.get());
  }

  public static ZenbeNorScreenFactory create(f50.a_2<o_2<r_2>> provider) {
    return new ZenbeNorScreenFactory(provider);
  }

  public static ZenbeNorScreen newInstance(o_2<r_2> observable) {
    return new ZenbeNorScreen(observable);
  }
}
