package app.di.aliaspromotion;

import a40.d_2;

import app.factories.core3.CustomerProfileRepository;
import app.factories.core3.SelectedCustomer;
import prilaren.PluginHost;

import com.belleto.mobile.business.services.alias.promotion.AliasPromotionInteractorImpl;

import f50.a_2;

import zendano.DraleZoStream;

import payments2.ServicesPaymentRepository;

/**
 * Each get call creates a new AliasPromotionInteractorImpl. Fields feed the constructor by
 * position: promotion stream, payment repository, customer profile repository, selected customer,
 * plugin host.
 */
public final class AliasPromotionInteractorFactory implements d_2<AliasPromotionInteractorImpl> {
  public final a_2<DraleZoStream> promotionRepositoryProvider;

  public final a_2<ServicesPaymentRepository> aliasRepositoryProvider;

  public final a_2<CustomerProfileRepository> consentProvider;

  public final a_2<SelectedCustomer> settingsProvider;

  public final a_2<PluginHost> scheduleProvider;

  public AliasPromotionInteractorFactory(
      a_2<DraleZoStream> promotionRepositoryProvider,
      a_2<ServicesPaymentRepository> aliasRepositoryProvider,
      a_2<CustomerProfileRepository> consentProvider,
      a_2<SelectedCustomer> settingsProvider, a_2<PluginHost> scheduleProvider) {
    this.promotionRepositoryProvider = promotionRepositoryProvider;
    this.aliasRepositoryProvider = aliasRepositoryProvider;
    this.consentProvider = consentProvider;
    this.settingsProvider = settingsProvider;
    this.scheduleProvider = scheduleProvider;
  }

  public static AliasPromotionInteractorFactory create(
      a_2<DraleZoStream> promotionRepositoryProvider,
      a_2<ServicesPaymentRepository> aliasRepositoryProvider,
      a_2<CustomerProfileRepository> consentProvider,
      a_2<SelectedCustomer> settingsProvider, a_2<PluginHost> scheduleProvider) {
    return new AliasPromotionInteractorFactory(promotionRepositoryProvider, aliasRepositoryProvider, consentProvider, settingsProvider, scheduleProvider);
  }

  /**
   * Lets callers that already hold all five dependencies build the interactor without going
   * through providers.
   */
  public static AliasPromotionInteractorImpl newInstance(
      DraleZoStream draleZoStream, ServicesPaymentRepository aliasRepository,
      CustomerProfileRepository consent, SelectedCustomer settings, PluginHost schedule) {
    return new AliasPromotionInteractorImpl(draleZoStream, aliasRepository, consent, settings, schedule);
  }

  @Override
  public AliasPromotionInteractorImpl get() {
    // Each provider's get runs exactly once per call, in field order, before the interactor is
    // constructed.
    return newInstance(promotionRepositoryProvider.get(), aliasRepositoryProvider.get(), consentProvider.get(), settingsProvider.get(), scheduleProvider.get());
  }
}
