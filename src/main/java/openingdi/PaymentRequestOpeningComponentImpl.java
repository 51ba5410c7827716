/*
 * Wires the payment request opening screen once per built component. The builder collects the
 * listener and payment id and checks that both are set. The constructor then chains memoized
 * providers: interactor, then presenter, then view details, then node. Each DoubleCheck provider
 * makes its object on its first get() and returns that same object afterwards, so the node,
 * presenter and view details share one interactor. The screen's objects are made lazily, when
 * getState() first asks for the node.
 */
package openingdi;

import app.architect.PresenterFactory;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.payment.request.PaymentRequestRepository;
import app.transfer.payment.PaymentRequestOpeningInteractorFactory;
import app.transfer.payment.TransferPaymentHandler;
import com.belleto.mobile.business.transfer.request.opening.PaymentRequestOpeningInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import lv.belleto.mobile.R;
import opening.PaymentRequestOpeningEvents;
import opening.PaymentRequestOpeningInteractor;
import opening.PaymentRequestOpeningNode;
import opening.PaymentRequestOpeningView;

/**
 * The payment request opening's component ({@link PaymentRequestOpeningComponent}), written by
 * hand in the form that Dagger generates for a subcomponent: its node over
 * PaymentRequestOpeningInteractorImpl, which loads the request of the payment id from the bank
 * (the transfer item's PaymentRequestRepository) and hands its payment to the listener; the
 * screen (PaymentRequestOpeningView, layout view_loading_with_error) shows the loading and
 * the errors, with retry and back.
 */
public final class PaymentRequestOpeningComponentImpl implements PaymentRequestOpeningComponent {
  private final Provider<PaymentRequestOpeningNode> routerProvider;

  private PaymentRequestOpeningComponentImpl(Provider<ViewManager> viewManagerProvider,
      Provider<PaymentRequestRepository> repositoryProvider, Provider<Observable<Unit>> backClicksProvider,
      TransferPaymentHandler listener, String paymentId) {
    // The payment id and listener are wrapped as constant providers so the factory can take them
    // like its other dependencies, and DoubleCheck keeps one interactor for this component.
    Provider<PaymentRequestOpeningInteractorImpl> interactorProvider = DoubleCheck.provider(
        PaymentRequestOpeningInteractorFactory.create(repositoryProvider, () -> paymentId, () -> listener));
    Provider<PaymentRequestOpeningInteractor> presenterProvider = DoubleCheck.provider(
        () -> new PaymentRequestOpeningInteractor(interactorProvider.get()));
    // This provider is not memoized: each get() makes a new PaymentRequestOpeningView and reads
    // backClicksProvider again.
    Provider<Set<ViewListener>> viewsProvider = () -> Collections.<ViewListener>singleton(
        new PaymentRequestOpeningView(backClicksProvider.get()));
    // The presenter map has one entry, keyed by PaymentRequestOpeningEvents, which points at the
    // shared presenter. Priority NORMAL is passed along with the layout.
    Provider<ViewDetails> viewDetailsProvider = DoubleCheck.provider(
        () -> ViewDetails.Companion.PrioritizedViewDetails(R.layout.view_loading_with_error,
            Priority.NORMAL, Collections.<Class<?>, PresenterFactory>singletonMap(
                PaymentRequestOpeningEvents.class, presenterProvider.get()), viewsProvider));
    this.routerProvider = DoubleCheck.provider(() -> new PaymentRequestOpeningNode(
        interactorProvider.get(), viewDetailsProvider.get(), viewManagerProvider.get()));
  }

  /**
   * Returns the same node on every call because routerProvider is a DoubleCheck. The first call
   * builds the interactor, presenter and view details that the node needs.
   */
  @Override
  public PaymentRequestOpeningNode getState() {
    return routerProvider.get();
  }

  public static final class Builder implements PaymentRequestOpeningComponent.Builder {
    private final Provider<ViewManager> viewManagerProvider;

    private final Provider<PaymentRequestRepository> repositoryProvider;

    private final Provider<Observable<Unit>> backClicksProvider;

    private TransferPaymentHandler listener;

    private String paymentId;

    public Builder(Provider<ViewManager> viewManagerProvider,
        Provider<PaymentRequestRepository> repositoryProvider, Provider<Observable<Unit>> backClicksProvider) {
      this.viewManagerProvider = viewManagerProvider;
      this.repositoryProvider = repositoryProvider;
      this.backClicksProvider = backClicksProvider;
    }

    @Override
    public Builder listener(TransferPaymentHandler listener) {
      // Null is rejected at once, so a caller learns of a null listener or id at the setter rather
      // than at build().
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public Builder paymentId(String paymentId) {
      this.paymentId = Preconditions.checkNotNull(paymentId);
      return this;
    }

    @Override
    public PaymentRequestOpeningComponent build() {
      // Throws if listener or paymentId was never set. The three providers given to the
      // constructor are not checked.
      Preconditions.checkBuilderRequirement(listener, TransferPaymentHandler.class);
      Preconditions.checkBuilderRequirement(paymentId, String.class);
      return new PaymentRequestOpeningComponentImpl(viewManagerProvider, repositoryProvider,
          backClicksProvider, listener, paymentId);
    }
  }
}
