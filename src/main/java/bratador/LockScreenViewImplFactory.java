/*
 * Supplies LockScreenViewImpl instances from one o_2<Unit> provider held in a final field.
 */
package bratador;

import dagger.internal.Factory;

import app.providers.second.LockScreenViewImpl;
import b40.o_2;

import kotlin.Unit;

/**
 * Each get() builds a new LockScreenViewImpl around the o_2<Unit> value that source returns.
 */
public final class LockScreenViewImplFactory implements Factory<LockScreenViewImpl> {
  public final javax.inject.Provider<o_2<Unit>> source;

  public LockScreenViewImplFactory(final javax.inject.Provider<o_2<Unit>> source) {
    this.source = source;
  }

  public static LockScreenViewImplFactory create(final javax.inject.Provider<o_2<Unit>> source) {
    return new LockScreenViewImplFactory(source);
  }

  /**
   * Lets callers that already hold an o_2<Unit> build the view without a provider; get() delegates
   * here, so both paths share one constructor call.
   */
  public static LockScreenViewImpl newInstance(final o_2<Unit> events) {
    return new LockScreenViewImpl(events);
  }

  @Override
  public LockScreenViewImpl get() {
    return newInstance(source.get());
  }
}
