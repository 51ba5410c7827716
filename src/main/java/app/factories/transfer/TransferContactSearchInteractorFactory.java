/*
 * Builds TransferContactSearchInteractorImpl instances for dependency injection. The factory holds
 * four providers. Each get() resolves them in the order contacts repository, language repository,
 * selected customer and payment router, then passes them to newInstance. The static create()
 * builds a factory from providers, and newInstance builds the interactor from values already
 * resolved.
 */
package app.factories.transfer;

import dagger.internal.Factory;

import com.belleto.mobile.business.transfer.search.contact.TransferContactSearchInteractorImpl;

import javax.inject.Provider;

import app.locale.LanguageRepository;

import app.factories.core3.SelectedCustomer;

import transfer.search.PaymentRouter;

public final class TransferContactSearchInteractorFactory implements Factory<TransferContactSearchInteractorImpl> {
  /**
   * Supplies the ContactsRepository passed as the first constructor argument.
   */
  public final Provider<ContactsRepository> contactSearchRepositoryProvider;

  /**
   * Supplies the LanguageRepository passed second.
   */
  public final Provider<LanguageRepository> languageSettingsProvider;

  /**
   * Supplies the SelectedCustomer passed third.
   */
  public final Provider<SelectedCustomer> contactLimitsProvider;

  /**
   * Supplies the PaymentRouter passed fourth.
   */
  public final Provider<PaymentRouter> contactRepositoryProvider;

  public TransferContactSearchInteractorFactory(
      Provider<ContactsRepository> contactSearchRepositoryProvider,
      Provider<LanguageRepository> languageSettingsProvider,
      Provider<SelectedCustomer> contactLimitsProvider,
      Provider<PaymentRouter> contactRepositoryProvider) {
    this.contactSearchRepositoryProvider = contactSearchRepositoryProvider;
    this.languageSettingsProvider = languageSettingsProvider;
    this.contactLimitsProvider = contactLimitsProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  @Override
  public TransferContactSearchInteractorImpl get() {
    // Providers are resolved again on every call. If any provider throws, no interactor is
    // constructed.
    return newInstance(contactSearchRepositoryProvider.get(), languageSettingsProvider.get(), contactLimitsProvider.get(), contactRepositoryProvider.get());
  }

  public static TransferContactSearchInteractorFactory create(
      Provider<ContactsRepository> contactSearchRepositoryProvider,
      Provider<LanguageRepository> languageSettingsProvider,
      Provider<SelectedCustomer> contactLimitsProvider,
      Provider<PaymentRouter> contactRepositoryProvider) {
    return new TransferContactSearchInteractorFactory(contactSearchRepositoryProvider, languageSettingsProvider, contactLimitsProvider, contactRepositoryProvider);
  }

  /**
   * Builds the interactor without providers. The parameter order must stay aligned with the
   * constructor and with get().
   */
  public static TransferContactSearchInteractorImpl newInstance(
      ContactsRepository contactSearchRepository, LanguageRepository languageSettings,
      SelectedCustomer contactLimits, PaymentRouter contactRepository) {
    return new TransferContactSearchInteractorImpl(contactSearchRepository, languageSettings, contactLimits, contactRepository);
  }
}
