package pinentry;

import a40.d_2;

import app.biometric.pinentry.PagedInputView;

import b40.o_2;

import kotlin.Unit;

/**
 * Each get() builds a new PagedInputView around the o_2<Unit> value taken from source.
 */
public final class EnumConverterFactory implements d_2<PagedInputView> {
  public final f50.a_2<o_2<Unit>> source;

  public EnumConverterFactory(final f50.a_2<o_2<Unit>> source) {
    this.source = source;
  }

  public static EnumConverterFactory create(final f50.a_2<o_2<Unit>> source) {
    return new EnumConverterFactory(source);
  }

  public static PagedInputView newInstance(final o_2<Unit> events) {
    return new PagedInputView(events);
  }

  @Override
  public PagedInputView get() {
    return newInstance(source.get());
  }
}
