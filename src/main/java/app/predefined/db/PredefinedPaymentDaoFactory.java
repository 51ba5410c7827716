/*
 * Builds a PredefinedPaymentRepository over a PredefinedPaymentsService. Each get takes a service
 * from daoProvider and wraps it in a new repository through newInstance, so no two calls share a
 * repository.
 */
package app.predefined.db;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PredefinedPaymentDaoFactory implements Factory<PredefinedPaymentRepository> {

  public final Provider<PredefinedPaymentsService> daoProvider;

  public PredefinedPaymentDaoFactory(Provider<PredefinedPaymentsService> daoProvider) {
    this.daoProvider = daoProvider;
  }

  public static PredefinedPaymentDaoFactory create(Provider<PredefinedPaymentsService> daoProvider) {
    return new PredefinedPaymentDaoFactory(daoProvider);
  }

  public static PredefinedPaymentRepository newInstance(PredefinedPaymentsService dao) {
    return new PredefinedPaymentRepository(dao);
  }

  @Override
  public PredefinedPaymentRepository get() {
    return newInstance(daoProvider.get());
  }
}
