/*
 * Supplies PaymentRequestViewModel instances: get() resolves a PaymentRequestView from
 * subjectProvider, and newInstance wraps it in a new view model on every call.
 */
package app.factories.ui;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.payment.request.PaymentRequestView;

public final class ViewFactory implements Factory<PaymentRequestViewModel> {
  public final Provider<PaymentRequestView> subjectProvider;

  public ViewFactory(Provider<PaymentRequestView> subjectProvider) {
    this.subjectProvider = subjectProvider;
  }

  @Override
  public PaymentRequestViewModel get() {
    return newInstance(subjectProvider.get());
  }

  public static ViewFactory create(Provider<PaymentRequestView> subjectProvider) {
    return new ViewFactory(subjectProvider);
  }

  /**
   * Static, so a caller already holding a PaymentRequestView can build the view model without a
   * provider.
   */
  public static PaymentRequestViewModel newInstance(PaymentRequestView subject) {
    return new PaymentRequestViewModel(subject);
  }
}
