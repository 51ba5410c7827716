package app.pin2;

import app.overview.nodes.NodeView;

import app.router.StreamProvider;

import com.belleto.mobile.business.authentication.login.LoginMethod;
import com.belleto.mobile.business.biometric.preferences.pin.status.PinStatusPreferenceInteractorImpl;

import di.wallet.PinRepository;

public final class PinStatusPreferenceInteractorFactory implements a40.d_2<PinStatusPreferenceInteractorImpl> {
    public final f50.a_2<PinRepository> pinRepository;
    public final f50.a_2<StreamProvider<b40.b_2>> pinPreference;
    public final f50.a_2<StreamProvider<b40.w_2<LoginMethod>>> loginResult;
    public final f50.a_2<StreamProvider<b40.b_2>> pinStatus;
    public final f50.a_2<NodeView> config;

    /**
     * pinPreference and pinStatus share the type StreamProvider<b40.b_2>, so swapping them
     * compiles without error. Their positions (second and fourth) must stay aligned across create,
     * newInstance, get and the PinStatusPreferenceInteractorImpl constructor.
     */
    public PinStatusPreferenceInteractorFactory(f50.a_2<PinRepository> pinRepository, f50.a_2<StreamProvider<b40.b_2>> pinPreference, f50.a_2<StreamProvider<b40.w_2<LoginMethod>>> loginResult, f50.a_2<StreamProvider<b40.b_2>> pinStatus, f50.a_2<NodeView> config) {
        this.pinRepository = pinRepository;
        this.pinPreference = pinPreference;
        this.loginResult = loginResult;
        this.pinStatus = pinStatus;
        this.config = config;
    }

    public static PinStatusPreferenceInteractorFactory create(f50.a_2<PinRepository> pinRepository, f50.a_2<StreamProvider<b40.b_2>> pinPreference, f50.a_2<StreamProvider<b40.w_2<LoginMethod>>> loginResult, f50.a_2<StreamProvider<b40.b_2>> pinStatus, f50.a_2<NodeView> config) {
        return new PinStatusPreferenceInteractorFactory(pinRepository, pinPreference, loginResult, pinStatus, config);
    }

    public static PinStatusPreferenceInteractorImpl newInstance(PinRepository pinRepository, StreamProvider<b40.b_2> pinPreference, StreamProvider<b40.w_2<LoginMethod>> loginResult, StreamProvider<b40.b_2> pinStatus, NodeView config) {
        return new PinStatusPreferenceInteractorImpl(pinRepository, pinPreference, loginResult, pinStatus, config);
    }

    @Override
    public PinStatusPreferenceInteractorImpl get() {
        // Dependencies are fetched left to right on every call, and the resulting interactor is
        // not cached here.
        return newInstance(pinRepository.get(), pinPreference.get(), loginResult.get(), pinStatus.get(), config.get());
    }

}
