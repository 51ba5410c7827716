/*
 * Builds WidgetUpdateInteractorImpl objects from a WidgetRepository, a PaymentStatusSource, a
 * boolean flag and a WidgetFlowListener. create() wraps four providers. get() reads each one and
 * passes the values to newInstance(), which calls the constructor in the order repository, payment
 * status, flag, listener.
 */
package app.widget.di;

import dagger.internal.Factory;

import app.widget4.WidgetRepository;

import com.belleto.mobile.business.widget.update.WidgetUpdateInteractorImpl;

import javax.inject.Provider;

import paymentstatus.PaymentStatusSource;

public final class WidgetUpdateInteractorFactory implements Factory<WidgetUpdateInteractorImpl> {
    public final Provider<PaymentStatusSource> balanceProvider;
    /**
     * Yields a boxed Boolean that get() unboxes, so a null from this provider would throw
     * NullPointerException there.
     */
    public final Provider<Boolean> enabledProvider;
    public final Provider<WidgetFlowListener> rendererProvider;
    public final Provider<WidgetRepository> widgetProvider;

    public WidgetUpdateInteractorFactory(Provider<WidgetRepository> provider, Provider<PaymentStatusSource> provider2, Provider<Boolean> provider3, Provider<WidgetFlowListener> provider4) {
        this.widgetProvider = provider;
        this.balanceProvider = provider2;
        this.enabledProvider = provider3;
        this.rendererProvider = provider4;
    }

    public static WidgetUpdateInteractorFactory create(Provider<WidgetRepository> provider, Provider<PaymentStatusSource> provider2, Provider<Boolean> provider3, Provider<WidgetFlowListener> provider4) {
        return new WidgetUpdateInteractorFactory(provider, provider2, provider3, provider4);
    }

    public static WidgetUpdateInteractorImpl newInstance(WidgetRepository widgetRepository, PaymentStatusSource paymentStatusSource, boolean z, WidgetFlowListener widgetFlowListener) {
        return new WidgetUpdateInteractorImpl(widgetRepository, paymentStatusSource, z, widgetFlowListener);
    }

    @Override
    public WidgetUpdateInteractorImpl get() {
        // Each call reads the flag anew, so if the provider's value changes, later interactors
        // receive the new value.
        return newInstance(this.widgetProvider.get(), this.balanceProvider.get(), this.enabledProvider.get().booleanValue(), this.rendererProvider.get());
    }
}
