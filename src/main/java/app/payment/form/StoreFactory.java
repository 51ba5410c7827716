/*
 * Builds PaymentFormPresenter objects for Dagger from a PaymentFormDataSource, a
 * PaymentFormRepository and the Android Application. get() resolves the three providers in that
 * order and passes them to provide, which constructs a new presenter per call.
 */
package app.payment.form;

import android.app.Application;
import javax.inject.Provider;
import dagger.internal.Factory;
import payment.PaymentFormRepository;

public final class StoreFactory implements Factory<PaymentFormPresenter> {
    /**
     * The fields map by position: configSource, viewModelSource and appSource feed the first,
     * second and third presenter arguments.
     */
    public final Provider<PaymentFormDataSource> configSource;
    public final Provider<PaymentFormRepository> viewModelSource;
    public final Provider<Application> appSource;

    public StoreFactory(Provider<PaymentFormDataSource> provider, Provider<PaymentFormRepository> provider2, Provider<Application> provider3) {
        this.configSource = provider;
        this.viewModelSource = provider2;
        this.appSource = provider3;
    }

    public static StoreFactory create(Provider<PaymentFormDataSource> provider, Provider<PaymentFormRepository> provider2, Provider<Application> provider3) {
        return new StoreFactory(provider, provider2, provider3);
    }

    public static PaymentFormPresenter provide(PaymentFormDataSource paymentFormDataSource, PaymentFormRepository paymentFormRepository, Application application) {
        return new PaymentFormPresenter(paymentFormDataSource, paymentFormRepository, application);
    }

    @Override
    public PaymentFormPresenter get() {
        // If any provider fails, the call stops before the presenter is constructed.
        return provide(this.configSource.get(), this.viewModelSource.get(), this.appSource.get());
    }
}
