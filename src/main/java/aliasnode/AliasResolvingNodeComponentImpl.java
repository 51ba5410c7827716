package aliasnode;

import app.architect.Router;
import app.common.ViewManager;
import app.di.network2.AliasResolvingBuilder;
import app.factories.core3.SelectedCustomer;
import app.factories.transfer.ContactsRepository;
import app.factories.transfer.TransferContactSearchInteractorFactory;
import app.locale.LanguageRepository;
import com.belleto.mobile.business.transfer.search.contact.TransferContactSearchInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import selnemex.AliasResolvingPresenter;
import selnemex.InteractorProviderFactory;
import transfer.search.PaymentRouter;

/**
 * The transfer search's contact plug-in ({@link AliasResolvingNodeComponent}, built through
 * selnemex.AliasResolvingNodeBuilder), written by hand in the form that Dagger generates: its state
 * is a view-less router (AliasResolvingPresenter) over TransferContactSearchInteractorImpl, which
 * offers a typed phone number (or a picked phone contact) as a result and, when it is chosen,
 * resolves the number's alias at the bank (AliasResolvingBuilder) into a payment for the search.
 */
public final class AliasResolvingNodeComponentImpl implements AliasResolvingNodeComponent {
  private final Provider<AliasResolvingPresenter> routerProvider;

  private AliasResolvingNodeComponentImpl(Parent parent, PaymentRouter listener) {
    Provider<TransferContactSearchInteractorImpl> interactorProvider = DoubleCheck.provider(
        () -> TransferContactSearchInteractorFactory.newInstance(parent.contacts.get(),
            parent.languageRepository.get(), parent.selectedCustomer.get(), listener));
    this.routerProvider = DoubleCheck.provider(() -> InteractorProviderFactory.newInstance(
        parent.aliasResolving.get(), interactorProvider.get(), interactorProvider.get(),
        parent.viewManager.get()));
  }

  @Override
  public Router router() {
    return routerProvider.get();
  }

  /** What the contact plug-in takes: the phone's contacts, the country, the customer, the resolving. */
  public static final class Parent {
    final Provider<ViewManager> viewManager;

    final Provider<ContactsRepository> contacts;

    final Provider<LanguageRepository> languageRepository;

    final Provider<SelectedCustomer> selectedCustomer;

    final Provider<AliasResolvingBuilder> aliasResolving;

    public Parent(Provider<ViewManager> viewManager, Provider<ContactsRepository> contacts,
        Provider<LanguageRepository> languageRepository, Provider<SelectedCustomer> selectedCustomer,
        Provider<AliasResolvingBuilder> aliasResolving) {
      this.viewManager = viewManager;
      this.contacts = contacts;
      this.languageRepository = languageRepository;
      this.selectedCustomer = selectedCustomer;
      this.aliasResolving = aliasResolving;
    }
  }

  public static final class Builder implements AliasResolvingComponent.Builder {
    private final Parent parent;

    private PaymentRouter listener;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder listener(PaymentRouter listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public AliasResolvingNodeComponent build() {
      Preconditions.checkBuilderRequirement(listener, PaymentRouter.class);
      return new AliasResolvingNodeComponentImpl(parent, listener);
    }
  }
}
