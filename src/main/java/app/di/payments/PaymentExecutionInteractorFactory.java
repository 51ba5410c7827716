/*
 * Assembles a PaymentExecutionInteractorImpl from twelve dependencies for Dagger. The constructor
 * or create stores one Provider per dependency, and get reads each once, left to right.
 * newInstance then forwards the values by position to the interactor constructor. Only the two
 * PollData parameters share a type, so swapping them still compiles; the five ResultMapper
 * parameters each differ in input or output type, so the compiler rejects a swap among them. When
 * adding or moving a dependency, keep the order in the constructor, create, newInstance and get
 * aligned.
 */
package app.di.payments;

import dagger.internal.Factory;

import app.biometrics.signing.BiometricSigningInfo;
import app.biometrics.signing.SigningResult;
import app.payment.PaymentRepository;
import app.polling.PollData;
import app.router.ResultMapper;

import b40.w_2;

import com.belleto.mobile.business.transfer.payment.PaymentInput;
import com.belleto.mobile.business.transfer.payment.PaymentPriority;
import com.belleto.mobile.business.transfer.payment.execution.PaymentExecutionInteractorImpl;

import javax.inject.Provider;

import functional.util.Optional;

public final class PaymentExecutionInteractorFactory implements Factory<PaymentExecutionInteractorImpl> {
  /**
   * The same PaymentRepository type also feeds the single-argument payment factories in this
   * package; whether they share one instance depends on what the providers return.
   */
  public final Provider<PaymentRepository> gatewayProvider;

  public final Provider<PaymentInput> paymentInputProvider;

  /**
   * Supplies the String passed third as paymentId; the factory does no checking, so null or empty
   * values reach the constructor as is.
   */
  public final Provider<String> paymentIdProvider;

  public final Provider<Optional<PaymentPriority>> priorityProvider;

  /**
   * Supplies a PaymentResultListener, passed fifth under the name paymentSettings.
   */
  public final Provider<PaymentResultListener> paymentSettingsProvider;

  /**
   * Maps a PaymentExecutionInput to a w_2 of SigningResult2; fallbackStepsProvider takes the same
   * input type but yields a w_2 of PaymentResult.
   */
  public final Provider<ResultMapper<PaymentExecutionInput, w_2<SigningResult2>>> executionStepsProvider;

  /**
   * validationSteps and reportSteps both yield a w_2 of SigningStatus and differ only in input
   * type: PaymentSigningPollInput here, PinSigningInfo there.
   */
  public final Provider<ResultMapper<PaymentSigningPollInput, w_2<SigningStatus>>> validationStepsProvider;

  /**
   * firstNotifierProvider and secondNotifierProvider have the same type, so their relative
   * position is all that tells the interactor which is which; swapping them in any of the four
   * signatures still compiles.
   */
  public final Provider<PollData> firstNotifierProvider;

  public final Provider<PollData> secondNotifierProvider;

  public final Provider<ResultMapper<PinSigningInfo, w_2<SigningStatus>>> reportStepsProvider;

  /**
   * Maps BiometricSigningInfo to a w_2 of SigningResult, a different result type from the
   * SigningResult2 produced by executionStepsProvider.
   */
  public final Provider<ResultMapper<BiometricSigningInfo, w_2<SigningResult>>> signingStepsProvider;

  public final Provider<ResultMapper<PaymentExecutionInput, w_2<PaymentResult>>> fallbackStepsProvider;

  public PaymentExecutionInteractorFactory(Provider<PaymentRepository> gatewayProvider,
      Provider<PaymentInput> paymentInputProvider, Provider<String> paymentIdProvider,
      Provider<Optional<PaymentPriority>> priorityProvider,
      Provider<PaymentResultListener> paymentSettingsProvider,
      Provider<ResultMapper<PaymentExecutionInput, w_2<SigningResult2>>> executionStepsProvider,
      Provider<ResultMapper<PaymentSigningPollInput, w_2<SigningStatus>>> validationStepsProvider,
      Provider<PollData> firstNotifierProvider, Provider<PollData> secondNotifierProvider,
      Provider<ResultMapper<PinSigningInfo, w_2<SigningStatus>>> reportStepsProvider,
      Provider<ResultMapper<BiometricSigningInfo, w_2<SigningResult>>> signingStepsProvider,
      Provider<ResultMapper<PaymentExecutionInput, w_2<PaymentResult>>> fallbackStepsProvider) {
    this.gatewayProvider = gatewayProvider;
    this.paymentInputProvider = paymentInputProvider;
    this.paymentIdProvider = paymentIdProvider;
    this.priorityProvider = priorityProvider;
    this.paymentSettingsProvider = paymentSettingsProvider;
    this.executionStepsProvider = executionStepsProvider;
    this.validationStepsProvider = validationStepsProvider;
    this.firstNotifierProvider = firstNotifierProvider;
    this.secondNotifierProvider = secondNotifierProvider;
    this.reportStepsProvider = reportStepsProvider;
    this.signingStepsProvider = signingStepsProvider;
    this.fallbackStepsProvider = fallbackStepsProvider;
  }

  public static PaymentExecutionInteractorFactory create(
      Provider<PaymentRepository> gatewayProvider, Provider<PaymentInput> paymentInputProvider,
      Provider<String> paymentIdProvider, Provider<Optional<PaymentPriority>> priorityProvider,
      Provider<PaymentResultListener> paymentSettingsProvider,
      Provider<ResultMapper<PaymentExecutionInput, w_2<SigningResult2>>> executionStepsProvider,
      Provider<ResultMapper<PaymentSigningPollInput, w_2<SigningStatus>>> validationStepsProvider,
      Provider<PollData> firstNotifierProvider, Provider<PollData> secondNotifierProvider,
      Provider<ResultMapper<PinSigningInfo, w_2<SigningStatus>>> reportStepsProvider,
      Provider<ResultMapper<BiometricSigningInfo, w_2<SigningResult>>> signingStepsProvider,
      Provider<ResultMapper<PaymentExecutionInput, w_2<PaymentResult>>> fallbackStepsProvider) {
    return new PaymentExecutionInteractorFactory(gatewayProvider, paymentInputProvider, paymentIdProvider, priorityProvider, paymentSettingsProvider, executionStepsProvider, validationStepsProvider, firstNotifierProvider, secondNotifierProvider, reportStepsProvider, signingStepsProvider, fallbackStepsProvider);
  }

  public static PaymentExecutionInteractorImpl newInstance(PaymentRepository gateway,
      PaymentInput paymentInput, String paymentId, Optional<PaymentPriority> priority,
      PaymentResultListener paymentSettings,
      ResultMapper<PaymentExecutionInput, w_2<SigningResult2>> executionSteps,
      ResultMapper<PaymentSigningPollInput, w_2<SigningStatus>> validationSteps,
      PollData firstNotifier, PollData secondNotifier,
      ResultMapper<PinSigningInfo, w_2<SigningStatus>> reportSteps,
      ResultMapper<BiometricSigningInfo, w_2<SigningResult>> signingSteps,
      ResultMapper<PaymentExecutionInput, w_2<PaymentResult>> fallbackSteps) {
    return new PaymentExecutionInteractorImpl(gateway, paymentInput, paymentId, priority, paymentSettings, executionSteps, validationSteps, firstNotifier, secondNotifier, reportSteps, signingSteps, fallbackSteps);
  }

  @Override
  public PaymentExecutionInteractorImpl get() {
    // All twelve providers are read on every call, even if the interactor later uses only some of
    // them; a throwing provider stops the call before the ones after it are read.
    return newInstance(gatewayProvider.get(), paymentInputProvider.get(), paymentIdProvider.get(), priorityProvider.get(), paymentSettingsProvider.get(), executionStepsProvider.get(), validationStepsProvider.get(), firstNotifierProvider.get(), secondNotifierProvider.get(), reportStepsProvider.get(), signingStepsProvider.get(), fallbackStepsProvider.get());
  }
}
