/*
 * Supplies PinStatusPreferenceInteractorImpl instances built from a PinRepository, three
 * StreamProvider sources and a NodeView. get() resolves the five providers and forwards them
 * through newInstance to the constructor, which is the only place this class constructs the
 * interactor.
 */
package app.pin2;

import app.overview.nodes.NodeView;

import app.router.StreamProvider;

import com.belleto.mobile.business.authentication.login.LoginMethod;
import com.belleto.mobile.business.biometric.preferences.pin.status.PinStatusPreferenceInteractorImpl;

import di.wallet.PinRepository;

public final class PinStatusPreferenceInteractorFactory implements dagger.internal.Factory<PinStatusPreferenceInteractorImpl> {
    public final javax.inject.Provider<PinRepository> pinRepository;
    /**
     * pinPreference and pinStatus have exactly the same type, StreamProvider<b40.b_2>, so swapping
     * them in any call here would still compile. Their positions, second and fourth, are the only
     * thing that keeps them apart.
     */
    public final javax.inject.Provider<StreamProvider<b40.b_2>> pinPreference;
    /**
     * This stream's type argument differs from the other two streams, so the compiler enforces its
     * position.
     */
    public final javax.inject.Provider<StreamProvider<b40.w_2<LoginMethod>>> loginResult;
    public final javax.inject.Provider<StreamProvider<b40.b_2>> pinStatus;
    public final javax.inject.Provider<NodeView> config;

    public PinStatusPreferenceInteractorFactory(javax.inject.Provider<PinRepository> pinRepository, javax.inject.Provider<StreamProvider<b40.b_2>> pinPreference, javax.inject.Provider<StreamProvider<b40.w_2<LoginMethod>>> loginResult, javax.inject.Provider<StreamProvider<b40.b_2>> pinStatus, javax.inject.Provider<NodeView> config) {
        this.pinRepository = pinRepository;
        this.pinPreference = pinPreference;
        this.loginResult = loginResult;
        this.pinStatus = pinStatus;
        this.config = config;
    }

    public static PinStatusPreferenceInteractorFactory create(javax.inject.Provider<PinRepository> pinRepository, javax.inject.Provider<StreamProvider<b40.b_2>> pinPreference, javax.inject.Provider<StreamProvider<b40.w_2<LoginMethod>>> loginResult, javax.inject.Provider<StreamProvider<b40.b_2>> pinStatus, javax.inject.Provider<NodeView> config) {
        return new PinStatusPreferenceInteractorFactory(pinRepository, pinPreference, loginResult, pinStatus, config);
    }

    public static PinStatusPreferenceInteractorImpl newInstance(PinRepository pinRepository, StreamProvider<b40.b_2> pinPreference, StreamProvider<b40.w_2<LoginMethod>> loginResult, StreamProvider<b40.b_2> pinStatus, NodeView config) {
        return new PinStatusPreferenceInteractorImpl(pinRepository, pinPreference, loginResult, pinStatus, config);
    }

    @Override
    public PinStatusPreferenceInteractorImpl get() {
        // Arguments go in constructor order: pinRepository, pinPreference, loginResult, pinStatus,
        // config. Each provider is read once per call.
        return newInstance(pinRepository.get(), pinPreference.get(), loginResult.get(), pinStatus.get(), config.get());
    }

}
