package app.customer.selection;

import a40.d_2;
import app.factory.customerselection.SessionView;
import f50.a_2;

/**
 * Nothing is cached here. Every get() builds a new presenter around the SessionView the provider
 * returns.
 */
public final class CustomerSelectionPresenterFactory implements d_2<CustomerSelectionPresenter> {
    public final a_2<SessionView> provider;

    public CustomerSelectionPresenterFactory(a_2<SessionView> provider) {
        this.provider = provider;
    }

    public static CustomerSelectionPresenterFactory create(a_2<SessionView> provider) {
        return new CustomerSelectionPresenterFactory(provider);
    }

    public static CustomerSelectionPresenter newInstance(SessionView sessionView) {
        return new CustomerSelectionPresenter(sessionView);
    }

    @Override
    public CustomerSelectionPresenter get() {
        return newInstance(this.provider.get());
    }
}
