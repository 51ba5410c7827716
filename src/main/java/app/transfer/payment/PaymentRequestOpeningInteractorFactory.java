/*
 * Produces PaymentRequestOpeningInteractorImpl for Dagger from three providers: a
 * PaymentRequestRepository, a String and a GooglePayRepository. The constructor and create() only
 * store them. get() resolves each provider on every call and forwards the values through
 * newInstance() in that order, so each call returns a new interactor.
 */
package app.transfer.payment;

import app.payment.request.PaymentRequestRepository;

import com.belleto.mobile.business.transfer.request.opening.PaymentRequestOpeningInteractorImpl;

public final class PaymentRequestOpeningInteractorFactory implements dagger.internal.Factory<PaymentRequestOpeningInteractorImpl> {
    public final javax.inject.Provider<PaymentRequestRepository> openingRepositoryProvider;

    /**
     * Resolved on every get(), so each interactor receives whatever String this provider returns
     * at that moment, not a value fixed when the factory was created.
     */
    public final javax.inject.Provider<String> sourceId;

    public final javax.inject.Provider<GooglePayRepository> routerProvider;

    public PaymentRequestOpeningInteractorFactory(javax.inject.Provider<PaymentRequestRepository> openingRepositoryProviderSource,
                                                  javax.inject.Provider<String> sourceIdSource,
                                                  javax.inject.Provider<GooglePayRepository> routerProviderSource) {
        openingRepositoryProvider = openingRepositoryProviderSource;
        sourceId = sourceIdSource;
        routerProvider = routerProviderSource;
    }

    public static PaymentRequestOpeningInteractorFactory create(javax.inject.Provider<PaymentRequestRepository> openingRepositoryProviderSource,
                                                                javax.inject.Provider<String> sourceIdSource,
                                                                javax.inject.Provider<GooglePayRepository> routerProviderSource) {
        return new PaymentRequestOpeningInteractorFactory(openingRepositoryProviderSource, sourceIdSource, routerProviderSource);
    }

    /**
     * Callers holding resolved values can build the interactor here without providers. The three
     * arguments keep the constructor's order.
     */
    public static PaymentRequestOpeningInteractorImpl newInstance(PaymentRequestRepository openingRepositoryProvider,
                                                                  String sourceId,
                                                                  GooglePayRepository routerProvider) {
        return new PaymentRequestOpeningInteractorImpl(openingRepositoryProvider, sourceId, routerProvider);
    }

    @Override
    public PaymentRequestOpeningInteractorImpl get() {
        // The providers are called left to right. If the repository provider throws, the String
        // and GooglePayRepository providers are never asked.
        return newInstance(openingRepositoryProvider.get(), sourceId.get(), routerProvider.get());
    }
}
