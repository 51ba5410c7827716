package app.pfm.ui;

import a40.d_2;

import b40.o_2;

import f50.a_2;

import g50.r_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileRepositoryFactory implements d_2<PfmScreenView> {
  public final a_2<o_2<r_2>> provider;

  public ProfileRepositoryFactory(a_2<o_2<r_2>> provider) {
    this.provider = provider;
  }

  @Override
  public PfmScreenView get() {
    return newInstance(provider.get());
  }

  public static ProfileRepositoryFactory create(a_2<o_2<r_2>> provider) {
    return new ProfileRepositoryFactory(provider);
  }

  public static PfmScreenView newInstance(o_2<r_2> observable) {
    return new PfmScreenView(observable);
  }
}
