/*
 * Builds AliasPromotionInteractorImpl for Dagger from five collaborators: a
 * FeaturePromotionStream, a ServicesPaymentRepository, a CustomerProfileRepository, a
 * SelectedCustomer and a PluginHost. get reads each provider once and passes the values by
 * position through newInstance to the constructor. The field names differ from the types they
 * hold. When rewiring, the types and their order in newInstance are the guide to follow.
 */
package app.di.aliaspromotion;

import dagger.internal.Factory;

import app.factories.core3.CustomerProfileRepository;
import app.factories.core3.SelectedCustomer;
import prilaren.PluginHost;

import com.belleto.mobile.business.services.alias.promotion.AliasPromotionInteractorImpl;

import javax.inject.Provider;

import zendano.FeaturePromotionStream;

import payments2.ServicesPaymentRepository;

public final class AliasPromotionInteractorFactory implements Factory<AliasPromotionInteractorImpl> {
  /**
   * Holds the FeaturePromotionStream provider; newInstance receives its value as
   * featurePromotionStream, the first constructor argument.
   */
  public final Provider<FeaturePromotionStream> promotionRepositoryProvider;

  public final Provider<ServicesPaymentRepository> aliasRepositoryProvider;

  public final Provider<CustomerProfileRepository> consentProvider;

  /**
   * Supplies the SelectedCustomer passed fourth, as the settings parameter of newInstance.
   */
  public final Provider<SelectedCustomer> settingsProvider;

  /**
   * Supplies the PluginHost passed last, as the schedule parameter of newInstance.
   */
  public final Provider<PluginHost> scheduleProvider;

  public AliasPromotionInteractorFactory(
      Provider<FeaturePromotionStream> promotionRepositoryProvider,
      Provider<ServicesPaymentRepository> aliasRepositoryProvider,
      Provider<CustomerProfileRepository> consentProvider,
      Provider<SelectedCustomer> settingsProvider, Provider<PluginHost> scheduleProvider) {
    this.promotionRepositoryProvider = promotionRepositoryProvider;
    this.aliasRepositoryProvider = aliasRepositoryProvider;
    this.consentProvider = consentProvider;
    this.settingsProvider = settingsProvider;
    this.scheduleProvider = scheduleProvider;
  }

  public static AliasPromotionInteractorFactory create(
      Provider<FeaturePromotionStream> promotionRepositoryProvider,
      Provider<ServicesPaymentRepository> aliasRepositoryProvider,
      Provider<CustomerProfileRepository> consentProvider,
      Provider<SelectedCustomer> settingsProvider, Provider<PluginHost> scheduleProvider) {
    return new AliasPromotionInteractorFactory(promotionRepositoryProvider, aliasRepositoryProvider, consentProvider, settingsProvider, scheduleProvider);
  }

  public static AliasPromotionInteractorImpl newInstance(
      FeaturePromotionStream featurePromotionStream, ServicesPaymentRepository aliasRepository,
      CustomerProfileRepository consent, SelectedCustomer settings, PluginHost schedule) {
    return new AliasPromotionInteractorImpl(featurePromotionStream, aliasRepository, consent, settings, schedule);
  }

  @Override
  public AliasPromotionInteractorImpl get() {
    // Each provider is read exactly once per call, left to right, so two interactors share a value
    // only if a provider itself returns the same object.
    return newInstance(promotionRepositoryProvider.get(), aliasRepositoryProvider.get(), consentProvider.get(), settingsProvider.get(), scheduleProvider.get());
  }
}
