/*
 * Dagger factory that makes a CustomerSelectionPresenter from one SessionView, fetched from the
 * stored Provider when get is called. The static newInstance lets code that already holds a
 * SessionView build the presenter without a Provider.
 */
package app.customer.selection;

import dagger.internal.Factory;
import app.factory.customerselection.SessionView;
import javax.inject.Provider;

public final class CustomerSelectionPresenterFactory implements Factory<CustomerSelectionPresenter> {
    public final Provider<SessionView> provider;

    public CustomerSelectionPresenterFactory(Provider<SessionView> provider) {
        this.provider = provider;
    }

    public static CustomerSelectionPresenterFactory create(Provider<SessionView> provider) {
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
