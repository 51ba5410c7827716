package app.feature.api;

import account.selection.AccountSelectionBuilder;
import account.selection.AccountService;
import android.app.Application;
import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.device2.ActivityExecutor;
import app.di.auth.PaymentRequestRepositoryImpl;
import app.factories.core3.SelectedCustomer;
import app.factories.ui.CurrencyFactory;
import app.factories.ui.PaymentRequestPresenter;
import app.factories.ui.PaymentRequestScreen;
import app.factories.ui.PaymentRequestView;
import app.factories.ui.ViewFactory;
import app.feature3.FeatureRepository;
import app.locale.CountryEndpointDelegate;
import app.payment.request.PaymentRequestInteractorFactory;
import app.payment.request.PaymentRequestListener;
import app.payment.request.PaymentRequestRepository;
import b40.o_2;
import com.belleto.mobile.business.transfer.request.PaymentRequestInteractorImpl;
import dagger.internal.DoubleCheck;
import functional.util.Optional;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import qrcode.QrCodeBuilder;
import retrofit2.Retrofit;

/**
 * The payment request's component ({@link ApiComponent}), written by hand in the form that Dagger
 * generates for a subcomponent, over the first commit's factories: its state is the payment
 * request's router (PaymentRequestPresenter) over PaymentRequestInteractorImpl, which creates the
 * request at the bank through PaymentRequestRepositoryImpl (the GraphQL mutation) and hears the
 * account selection and the QR code screen; the screen (PaymentRequestScreen, layout
 * transfer_payment_request) shows PaymentRequestViewModel's state. The builder's client id is the
 * account to request to, its fee limit the amount to fill in.
 */
public final class ApiComponentImpl implements ApiComponent {
  private final Provider<PaymentRequestPresenter> routerProvider;

  private ApiComponentImpl(Parent parent, PaymentRequestListener listener,
      Optional<String> recipientAccountId, Optional<BigDecimal> amount) {
    Provider<PaymentRequestRepository> repositoryProvider = DoubleCheck.provider(
        () -> app.di.auth.SessionServiceFactory.newInstance(parent.countryEndpointDelegate.get(),
            ApiClientFactoryKt.createApiService(parent.backendRetrofit.get())));
    Provider<PaymentRequestInteractorImpl> interactorProvider = DoubleCheck.provider(
        () -> PaymentRequestInteractorFactory.newInstance(parent.accountService.get(),
            repositoryProvider.get(), recipientAccountId, parent.selectedCustomer.get(), listener));
    Provider<PaymentRequestScreen> screenProvider = DoubleCheck.provider(
        () -> CurrencyFactory.newInstance(parent.featureRepository.get(), amount, parent.backClicks.get()));
    Provider<Set<ViewListener>> viewsProvider =
        () -> Collections.<ViewListener>singleton(screenProvider.get());
    Provider<ViewDetails> viewDetailsProvider = DoubleCheck.provider(
        () -> ApiFeatureFactoryKt.createApiPresenters(Collections.<Class<?>, PresenterFactory>singletonMap(
            PaymentRequestView.class, ViewFactory.newInstance(interactorProvider.get())), viewsProvider));
    this.routerProvider = DoubleCheck.provider(() -> {
      PaymentRequestInteractorImpl interactor = interactorProvider.get();
      return app.factories.ui.AppComponentFactory.newInstance(parent.activityExecutor.get(), parent.application.get(),
          parent.accountSelection.get(), parent.qrCode.get(), interactor, interactor, interactor,
          viewDetailsProvider.get(), parent.viewManager.get());
    });
  }

  @Override
  public PaymentRequestPresenter getState() {
    return routerProvider.get();
  }

  /**
   * What the payment request takes from the transfer item: the view manager, the enabled
   * features, the customer's accounts and the selected customer, the application and the activity
   * (to share the request), the bank's address and API client, the back clicks, and the builders
   * of the account selection and of the QR code screen.
   */
  public static final class Parent {
    final Provider<ViewManager> viewManager;

    final Provider<FeatureRepository> featureRepository;

    final Provider<AccountService> accountService;

    final Provider<SelectedCustomer> selectedCustomer;

    final Provider<Application> application;

    final Provider<ActivityExecutor> activityExecutor;

    final Provider<CountryEndpointDelegate> countryEndpointDelegate;

    final Provider<Retrofit> backendRetrofit;

    final Provider<o_2<Unit>> backClicks;

    final Provider<AccountSelectionBuilder> accountSelection;

    final Provider<QrCodeBuilder> qrCode;

    public Parent(Provider<ViewManager> viewManager, Provider<FeatureRepository> featureRepository,
        Provider<AccountService> accountService, Provider<SelectedCustomer> selectedCustomer,
        Provider<Application> application, Provider<ActivityExecutor> activityExecutor,
        Provider<CountryEndpointDelegate> countryEndpointDelegate, Provider<Retrofit> backendRetrofit,
        Provider<o_2<Unit>> backClicks, Provider<AccountSelectionBuilder> accountSelection,
        Provider<QrCodeBuilder> qrCode) {
      this.viewManager = viewManager;
      this.featureRepository = featureRepository;
      this.accountService = accountService;
      this.selectedCustomer = selectedCustomer;
      this.application = application;
      this.activityExecutor = activityExecutor;
      this.countryEndpointDelegate = countryEndpointDelegate;
      this.backendRetrofit = backendRetrofit;
      this.backClicks = backClicks;
      this.accountSelection = accountSelection;
      this.qrCode = qrCode;
    }
  }

  public static final class Builder implements ApiComponent.ApiComponentBuilder {
    private final Parent parent;

    private PaymentRequestListener listener;

    private Optional<String> recipientAccountId;

    private Optional<BigDecimal> amount;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Builder withFeeLimit(Optional<? extends BigDecimal> feeLimit) {
      this.amount = (Optional<BigDecimal>) feeLimit;
      return this;
    }

    @Override
    public Builder withClientId(Optional<String> clientId) {
      this.recipientAccountId = clientId;
      return this;
    }

    @Override
    public Builder withAuthStore(PaymentRequestListener listener) {
      this.listener = listener;
      return this;
    }

    @Override
    public ApiComponent build() {
      if (listener == null || recipientAccountId == null || amount == null) {
        throw new IllegalStateException("The payment request needs its listener, account and amount");
      }
      return new ApiComponentImpl(parent, listener, recipientAccountId, amount);
    }
  }
}
