package app.predefined.db;

import f50.a_2;

import a40.d_2;

/**
 * Produces MelteVelRepository from a PredefinedPaymentsService, held in the field named
 * daoProvider.
 */
public final class MelteVelDaoFactory implements d_2<MelteVelRepository> {

  public final a_2<PredefinedPaymentsService> daoProvider;

  public MelteVelDaoFactory(a_2<PredefinedPaymentsService> daoProvider) {
    this.daoProvider = daoProvider;
  }

  public static MelteVelDaoFactory create(a_2<PredefinedPaymentsService> daoProvider) {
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
