/*
 * Builds an NfcPresenter from a BiometricPromptView. get() resolves the view through the stored
 * provider and hands it to of(), which calls the presenter constructor.
 */
package app.di.screens;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.di.wallet.BiometricPromptView;

public final class NfcPresenterFactory implements Factory<NfcPresenter> {
    /**
     * Supplies the BiometricPromptView, which is the presenter's only constructor argument.
     */
    public final Provider<BiometricPromptView> provider;

    public NfcPresenterFactory(Provider<BiometricPromptView> provider) {
        this.provider = provider;
    }

    public static NfcPresenterFactory create(Provider<BiometricPromptView> provider) {
        return new NfcPresenterFactory(provider);
    }

    public static NfcPresenter of(BiometricPromptView biometricPromptView) {
        return new NfcPresenter(biometricPromptView);
    }

    @Override
    public NfcPresenter get() {
        return of(this.provider.get());
    }
}
