/*
 * Supplies PagedInputView instances, taking one o_2<Unit> from the held provider for each view it
 * builds.
 */
package pinentry;

import dagger.internal.Factory;

import app.biometric.pinentry.PagedInputView;

import b40.o_2;

import kotlin.Unit;

/**
 * Each get() builds a new PagedInputView around the o_2<Unit> value taken from source.
 */
public final class EnumConverterFactory implements Factory<PagedInputView> {
  public final javax.inject.Provider<o_2<Unit>> source;

  public EnumConverterFactory(final javax.inject.Provider<o_2<Unit>> source) {
    this.source = source;
  }

  public static EnumConverterFactory create(final javax.inject.Provider<o_2<Unit>> source) {
    return new EnumConverterFactory(source);
  }

  public static PagedInputView newInstance(final o_2<Unit> events) {
    return new PagedInputView(events);
  }

  @Override
  public PagedInputView get() {
    // The provider is asked on every call, so whether several views share one o_2<Unit> depends on
    // how that provider is bound.
    return newInstance(source.get());
  }
}
