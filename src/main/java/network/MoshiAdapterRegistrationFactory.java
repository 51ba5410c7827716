/*
 * Takes a Moshi from its provider and returns the result of applying addGraphQlAdapters in
 * NetworkModulesKt to it, rejecting a null result with a NullPointerException.
 */
package network;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

public final class MoshiAdapterRegistrationFactory implements Factory<Moshi> {
  /**
   * Must supply a Moshi other than this factory's own output; otherwise get() would call itself
   * again without end.
   */
  public final Provider<Moshi> moshiProvider;

  public MoshiAdapterRegistrationFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  public static MoshiAdapterRegistrationFactory create(Provider<Moshi> moshiProvider) {
    return new MoshiAdapterRegistrationFactory(moshiProvider);
  }

  public static Moshi newInstance(Moshi moshi) {
    return Preconditions.checkNotNull(NetworkModulesKt.addGraphQlAdapters(moshi));
  }

  @Override
  public Moshi get() {
    return newInstance(moshiProvider.get());
  }
}
