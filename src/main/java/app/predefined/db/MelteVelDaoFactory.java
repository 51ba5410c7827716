package app.predefined.db;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Produces MelteVelRepository from a PredefinedPaymentsService, held in the field named
 * daoProvider.
 */
public final class MelteVelDaoFactory implements Factory<MelteVelRepository> {

  public final Provider<PredefinedPaymentsService> daoProvider;

  public MelteVelDaoFactory(Provider<PredefinedPaymentsService> daoProvider) {
    this.daoProvider = daoProvider;
  }

  public static MelteVelDaoFactory create(Provider<PredefinedPaymentsService> daoProvider) {
    return new MelteVelDaoFactory(daoProvider);
  }

  public static MelteVelRepository newInstance(PredefinedPaymentsService dao) {
    return new MelteVelRepository(dao);
  }

  @Override
  public MelteVelRepository get() {
    return newInstance(daoProvider.get());
  }
}
