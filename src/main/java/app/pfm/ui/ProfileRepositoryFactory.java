/*
 * Builds PfmScreenView objects for Dagger, passing the o_2<Unit> value from its single provider to
 * the constructor.
 */
package app.pfm.ui;

import dagger.internal.Factory;

import b40.o_2;

import javax.inject.Provider;

import kotlin.Unit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileRepositoryFactory implements Factory<PfmScreenView> {
  public final Provider<o_2<Unit>> provider;

  public ProfileRepositoryFactory(Provider<o_2<Unit>> provider) {
    this.provider = provider;
  }

  @Override
  public PfmScreenView get() {
    // Each call builds a new PfmScreenView from a fresh lookup of the provider.
    return newInstance(provider.get());
  }

  public static ProfileRepositoryFactory create(Provider<o_2<Unit>> provider) {
    return new ProfileRepositoryFactory(provider);
  }

  public static PfmScreenView newInstance(o_2<Unit> observable) {
    return new PfmScreenView(observable);
  }
}
