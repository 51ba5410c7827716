/*
 * Builds a SystemPushMessageRepository around a Moshi instance read from moshiProvider. Every
 * get() constructs a new repository through the static newInstance.
 */
package app.di.providers3;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConverterFactory implements Factory<SystemPushMessageRepository> {
  public final Provider<Moshi> moshiProvider;

  public ConverterFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  public static ConverterFactory create(Provider<Moshi> moshiProvider) {
    return new ConverterFactory(moshiProvider);
  }

  public static SystemPushMessageRepository newInstance(Moshi moshi) {
    return new SystemPushMessageRepository(moshi);
  }

  @Override
  public SystemPushMessageRepository get() {
    return newInstance(moshiProvider.get());
  }
}
