package app.pfm.ui;

import a40.d_2;

import b40.o_2;

import f50.a_2;

import kotlin.Unit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileRepositoryFactory implements d_2<PfmScreenView> {
  public final a_2<o_2<Unit>> provider;

  public ProfileRepositoryFactory(a_2<o_2<Unit>> provider) {
    this.provider = provider;
  }

  @Override
  public PfmScreenView get() {
    return newInstance(provider.get());
  }

  public static ProfileRepositoryFactory create(a_2<o_2<Unit>> provider) {
    return new ProfileRepositoryFactory(provider);
  }

  public static PfmScreenView newInstance(o_2<Unit> observable) {
    return new PfmScreenView(observable);
  }
}
