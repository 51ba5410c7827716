/*
 * Assembles one payment's confirmation from session-wide providers and four per-payment values:
 * the payment input, its execution uuid, the optional priority and the result listener. Four
 * request factories, each built over the same payment repository, and two poll-data providers feed
 * a memoized interactor. The router is built once around that interactor, together with the
 * challenge, PIN challenge and biometric node builders, the two analytics trackers and the view
 * manager. The builder must receive all four per-payment values before build, and router() creates
 * the router on its first call and returns it afterward.
 */
package paymentflow;

import analytics.AnalyticsTracker;
import app.architect.Router;
import app.biometric6.BiometricAuthNodeBuilder;
import app.biometrics.signing.BiometricSigningInfo;
import app.biometrics.signing.SigningResult;
import app.calleza.PinChallengeNodeBuilder;
import app.common.ViewManager;
import app.device3.DeviceRepository;
import app.di.biometric.BiometricPromptView;
import app.di.firebase.FirebaseAnalyticsTracker;
import app.di.payments.PaymentContextFactory;
import app.di.payments.PaymentExecutionInteractorFactory;
import app.di.payments.PaymentHistoryFactory;
import app.di.payments.PaymentReceiptFactory;
import app.di.payments.PaymentResultListener;
import app.di.payments.PaymentStatusFactory;
import app.payment.PaymentRepository;
import app.paymentexecution.RepositoryFactory;
import app.polling.PollData;
import app.router.ResultMapper;
import app.settings4.SettingsComponentImpl;
import b40.w_2;
import challenge.ChallengeComponent;
import com.belleto.mobile.business.transfer.payment.PaymentInput;
import com.belleto.mobile.business.transfer.payment.PaymentPriority;
import com.belleto.mobile.business.transfer.payment.execution.PaymentExecutionInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import functional.util.Optional;
import javax.inject.Provider;
import pinchallengemodule.PinChallengeComponent;

/**
 * The component of one payment's confirmation and execution, written in the form of Dagger's
 * generated subcomponents from the first commit's factories: one PaymentExecutionInteractorImpl
 * (the check, the signing by the method the bank names, the execution through the scheduled
 * payment use case) and its router, PaymentConfirmationPresenter, which shows the signing
 * challenge, the PIN calculator challenge and the biometric prompt as children.
 */
public final class PaymentExecutionComponentImpl implements PaymentExecutionComponent {
  /**
   * Memoized so that the router's three interactor parameters all hold the same object. A second
   * instance would leave them pointing at different objects.
   */
  private final Provider<PaymentExecutionInteractorImpl> interactorProvider;

  private final Provider<Router> routerProvider;

  /**
   * The raw Provider casts below bypass the generic checks between the factories' parameter types
   * and these providers, so the unchecked and raw warnings are suppressed here.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private PaymentExecutionComponentImpl(Builder builder) {
    // Every request factory below is created over this one repository provider, and the interactor
    // also takes it directly.
    javax.inject.Provider<PaymentRepository> repository = builder.paymentRepositoryProvider;
    // The ::get method reference turns each factory into a raw Provider that delegates to the
    // factory on every call. None of these four providers is memoized.
    javax.inject.Provider startSigning = PaymentStatusFactory.create(repository)::get;
    javax.inject.Provider pollSigningStatus = PaymentHistoryFactory.create(repository)::get;
    javax.inject.Provider signWithPin = PaymentReceiptFactory.create(repository)::get;
    // The only factory that also takes the device repository and the provider that runs a prepared
    // payment, a ResultMapper from a String to an RxJava Completable.
    javax.inject.Provider executePayment = PaymentContextFactory.create(repository, builder.deviceRepositoryProvider,
        (javax.inject.Provider) builder.executePreparedPaymentProvider)::get;
    // The argument order alone ties each provider to its role. The four request providers are raw,
    // and pollDataProvider and biometricPollDataProvider are both PollData, so a swap still
    // compiles but changes behavior. The per-payment values are wrapped in InstanceFactory, so
    // each get returns the object given to the builder.
    this.interactorProvider = DoubleCheck.provider(PaymentExecutionInteractorFactory.create(
        repository,
        InstanceFactory.create(builder.input)::get,
        InstanceFactory.create(builder.paymentExecutionUuid)::get,
        InstanceFactory.create(builder.priority)::get,
        InstanceFactory.create(builder.listener)::get,
        startSigning,
        pollSigningStatus,
        builder.pollDataProvider,
        builder.biometricPollDataProvider,
        signWithPin,
        (javax.inject.Provider) builder.biometricSigningProvider,
        executePayment));
    // Defers to the builder's provider on each get. The router's one-time construction reads it
    // once, while the challenge component's settings factory keeps the provider itself.
    Provider<ViewManager> viewManagerProvider = builder.viewManagerProvider::get;
    // Everything inside this lambda runs once, on the first get. The trackers are resolved, the
    // challenge, PIN challenge and biometric builders are created, and the memoized interactor
    // fills three parameters. Later gets reuse this router, so these builders live as long as it
    // does.
    this.routerProvider = DoubleCheck.provider(() -> RepositoryFactory.newInstance(
        builder.analyticsTrackerProvider.get(),
        builder.firebaseAnalyticsTrackerProvider.get(),
        new ChallengeComponent(new SettingsComponentImpl.Factory(viewManagerProvider)),
        new PinChallengeNodeBuilder(builder.pinChallengeComponentFactoryProvider.get()),
        new BiometricAuthNodeBuilder(builder.biometricPromptBuilderProvider.get()),
        interactorProvider.get(),
        interactorProvider.get(),
        interactorProvider.get(),
        viewManagerProvider.get()));
  }

  @Override
  public Router router() {
    // The first call also builds the interactor, because the router's construction calls
    // interactorProvider.get().
    return routerProvider.get();
  }

  /**
   * Takes, from the component of the payment form that confirms a payment, the payment service,
   * the device, the background execution of a stored payment, the analytics and the builders of
   * the PIN calculator and biometric prompt components; and, per payment, the payment itself.
   */
  public static final class Builder implements PaymentExecutionComponent.Builder {
    /**
     * The session-wide values are kept as providers and are not resolved in the builder's
     * constructor.
     */
    private final javax.inject.Provider<ViewManager> viewManagerProvider;

    private final javax.inject.Provider<PaymentRepository> paymentRepositoryProvider;

    private final javax.inject.Provider<DeviceRepository> deviceRepositoryProvider;

    /**
     * Used only by the payment execution factory in the component's constructor.
     */
    private final javax.inject.Provider<ResultMapper<String, io.reactivex.Completable>> executePreparedPaymentProvider;

    private final javax.inject.Provider<ResultMapper<BiometricSigningInfo, w_2<SigningResult>>> biometricSigningProvider;

    private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final javax.inject.Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

    private final javax.inject.Provider<PinChallengeComponent.Factory> pinChallengeComponentFactoryProvider;

    private final javax.inject.Provider<BiometricPromptView.Builder> biometricPromptBuilderProvider;

    /**
     * Two providers of the same type, told apart only by their positions here and in the
     * interactor factory's call.
     */
    private final javax.inject.Provider<PollData> pollDataProvider;

    private final javax.inject.Provider<PollData> biometricPollDataProvider;

    /**
     * The four per-payment values start null, and build requires each of them.
     */
    private PaymentResultListener listener;

    private PaymentInput input;

    private String paymentExecutionUuid;

    private Optional<PaymentPriority> priority;

    public Builder(javax.inject.Provider<ViewManager> viewManagerProvider,
        javax.inject.Provider<PaymentRepository> paymentRepositoryProvider,
        javax.inject.Provider<DeviceRepository> deviceRepositoryProvider,
        javax.inject.Provider<ResultMapper<String, io.reactivex.Completable>> executePreparedPaymentProvider,
        javax.inject.Provider<ResultMapper<BiometricSigningInfo, w_2<SigningResult>>> biometricSigningProvider,
        javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
        javax.inject.Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider,
        javax.inject.Provider<PinChallengeComponent.Factory> pinChallengeComponentFactoryProvider,
        javax.inject.Provider<BiometricPromptView.Builder> biometricPromptBuilderProvider,
        javax.inject.Provider<PollData> pollDataProvider,
        javax.inject.Provider<PollData> biometricPollDataProvider) {
      this.viewManagerProvider = viewManagerProvider;
      this.paymentRepositoryProvider = paymentRepositoryProvider;
      this.deviceRepositoryProvider = deviceRepositoryProvider;
      this.executePreparedPaymentProvider = executePreparedPaymentProvider;
      this.biometricSigningProvider = biometricSigningProvider;
      this.analyticsTrackerProvider = analyticsTrackerProvider;
      this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
      this.pinChallengeComponentFactoryProvider = pinChallengeComponentFactoryProvider;
      this.biometricPromptBuilderProvider = biometricPromptBuilderProvider;
      this.pollDataProvider = pollDataProvider;
      this.biometricPollDataProvider = biometricPollDataProvider;
    }

    @Override
    public Builder listener(PaymentResultListener listener) {
      // checkNotNull throws NullPointerException on a null argument, so each setter fails at the
      // call that passed the null.
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public Builder input(PaymentInput input) {
      this.input = Preconditions.checkNotNull(input);
      return this;
    }

    @Override
    public Builder paymentExecutionUuid(String paymentExecutionUuid) {
      // Any non-null string is accepted; its format is not checked here.
      this.paymentExecutionUuid = Preconditions.checkNotNull(paymentExecutionUuid);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Builder priority(Optional<? extends PaymentPriority> priority) {
      // The unchecked cast lets an Optional of any PaymentPriority subtype be stored under the
      // field's type. Only a null reference is rejected, not an empty Optional.
      this.priority = (Optional<PaymentPriority>) Preconditions.checkNotNull(priority);
      return this;
    }

    @Override
    public PaymentExecutionComponent build() {
      // Each check throws IllegalStateException naming the missing type, so no component is
      // created without all four values.
      Preconditions.checkBuilderRequirement(listener, PaymentResultListener.class);
      Preconditions.checkBuilderRequirement(input, PaymentInput.class);
      Preconditions.checkBuilderRequirement(paymentExecutionUuid, String.class);
      Preconditions.checkBuilderRequirement(priority, Optional.class);
      return new PaymentExecutionComponentImpl(this);
    }
  }
}
