/*
 * Builds WalletPaymentTapInteractorImpl for Dagger from eight providers stored in final fields.
 * The constructor and create() only keep them. get() resolves all eight on each call and passes
 * them through newInstance() to the implementation constructor in one fixed order, so every call
 * returns a new interactor with freshly resolved values. Field names do not track their types; for
 * example, walletRepository holds a DeviceRepository provider and cardsRepository holds a
 * WalletRepository provider. Edits must therefore follow types and positions, not names.
 */
package app.wallet2;

import b40.o_2;

import app.cards.domain.ObserveCard;

import com.belleto.mobile.business.cards.wallet.payment.tap.WalletPaymentTapInteractorImpl;

import app.wallet4.WalletRepository;

import app.device3.DeviceRepository;
import app.device3.PermissionRequester;

public final class WalletPaymentTapInteractorFactory implements dagger.internal.Factory<WalletPaymentTapInteractorImpl> {
    public final javax.inject.Provider<DeviceRepository> walletRepository;

    public final javax.inject.Provider<WalletRepository> cardsRepository;

    public final javax.inject.Provider<PermissionRequester> tapSessionRepository;

    /**
     * Provides the String passed fourth to the interactor. It is read again on every get() rather
     * than captured when the factory is built.
     */
    public final javax.inject.Provider<String> walletId;

    /**
     * Its full generic type, ResultMapper of ObserveCard to o_2 of Card, must match the bound
     * provider exactly for Dagger to find it.
     */
    public final javax.inject.Provider<app.router.ResultMapper<ObserveCard, o_2<app.cards.Card>>> cardsProvider;

    /**
     * This provider supplies a TapState, and the next one supplies o_2 wrapping TapState. These
     * are distinct types, so mixing them up fails to compile.
     */
    public final javax.inject.Provider<com.belleto.mobile.business.cards.wallet.payment.tap.TapState> tapPaymentPreferences;

    public final javax.inject.Provider<o_2<com.belleto.mobile.business.cards.wallet.payment.tap.TapState>> tapPaymentProvider;

    public final javax.inject.Provider<WalletRouter> tapPaymentConfig;

    public WalletPaymentTapInteractorFactory(javax.inject.Provider<DeviceRepository> walletRepositorySource,
                                             javax.inject.Provider<WalletRepository> cardsRepositorySource,
                                             javax.inject.Provider<PermissionRequester> tapSessionRepositorySource,
                                             javax.inject.Provider<String> walletIdSource,
                                             javax.inject.Provider<app.router.ResultMapper<ObserveCard, o_2<app.cards.Card>>> cardsProviderSource,
                                             javax.inject.Provider<com.belleto.mobile.business.cards.wallet.payment.tap.TapState> tapPaymentPreferencesSource,
                                             javax.inject.Provider<o_2<com.belleto.mobile.business.cards.wallet.payment.tap.TapState>> tapPaymentProviderSource,
                                             javax.inject.Provider<WalletRouter> tapPaymentConfigSource) {
        walletRepository = walletRepositorySource;
        cardsRepository = cardsRepositorySource;
        tapSessionRepository = tapSessionRepositorySource;
        walletId = walletIdSource;
        cardsProvider = cardsProviderSource;
        tapPaymentPreferences = tapPaymentPreferencesSource;
        tapPaymentProvider = tapPaymentProviderSource;
        tapPaymentConfig = tapPaymentConfigSource;
    }

    /**
     * Parameter order mirrors the constructor. Each of the eight provider types is distinct, so
     * the compiler rejects any reordering of the arguments.
     */
    public static WalletPaymentTapInteractorFactory create(javax.inject.Provider<DeviceRepository> walletRepositorySource,
                                                           javax.inject.Provider<WalletRepository> cardsRepositorySource,
                                                           javax.inject.Provider<PermissionRequester> tapSessionRepositorySource,
                                                           javax.inject.Provider<String> walletIdSource,
                                                           javax.inject.Provider<app.router.ResultMapper<ObserveCard, o_2<app.cards.Card>>> cardsProviderSource,
                                                           javax.inject.Provider<com.belleto.mobile.business.cards.wallet.payment.tap.TapState> tapPaymentPreferencesSource,
                                                           javax.inject.Provider<o_2<com.belleto.mobile.business.cards.wallet.payment.tap.TapState>> tapPaymentProviderSource,
                                                           javax.inject.Provider<WalletRouter> tapPaymentConfigSource) {
        return new WalletPaymentTapInteractorFactory(walletRepositorySource, cardsRepositorySource, tapSessionRepositorySource, walletIdSource, cardsProviderSource, tapPaymentPreferencesSource, tapPaymentProviderSource, tapPaymentConfigSource);
    }

    /**
     * Lets a caller build the interactor from values it has already resolved. The arguments go to
     * WalletPaymentTapInteractorImpl in exactly this order.
     */
    public static WalletPaymentTapInteractorImpl newInstance(DeviceRepository walletRepository,
                                                             WalletRepository cardsRepository,
                                                             PermissionRequester tapSessionRepository,
                                                             String walletId,
                                                             app.router.ResultMapper<ObserveCard, o_2<app.cards.Card>> cardsProvider,
                                                             com.belleto.mobile.business.cards.wallet.payment.tap.TapState tapPaymentPreferences,
                                                             o_2<com.belleto.mobile.business.cards.wallet.payment.tap.TapState> tapPaymentProvider,
                                                             WalletRouter tapPaymentConfig) {
        return new WalletPaymentTapInteractorImpl(walletRepository, cardsRepository, tapSessionRepository, walletId, cardsProvider, tapPaymentPreferences, tapPaymentProvider, tapPaymentConfig);
    }

    @Override
    public WalletPaymentTapInteractorImpl get() {
        // The providers are invoked left to right, from walletRepository to tapPaymentConfig. If
        // one throws, the later ones are skipped and no interactor is built.
        return newInstance(walletRepository.get(), cardsRepository.get(), tapSessionRepository.get(), walletId.get(), cardsProvider.get(), tapPaymentPreferences.get(), tapPaymentProvider.get(), tapPaymentConfig.get());
    }
}
