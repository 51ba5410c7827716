/*
 * Assembles an AuthenticationRouter from six collaborators: a confirmation dialog builder, a
 * challenge component, a Flow, challenge actions, a router interactor and a view manager. The
 * constructor only stores the six providers and resolves none of them. get() queries each provider
 * once and forwards the results through the static of(). of() is the entry point when all six
 * values are already at hand.
 */
package app.authentication3;

import app.challenge.ChallengeActions;
import challenge.ChallengeComponent;
import app.common.ViewManager;
import app.confirmation.Flow;
import confirmation2.ConfirmationDialogBuilder;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.router.RouterInteractor;

public final class ModelFactory implements Factory<AuthenticationRouter> {
    /**
     * The provider field names do not describe their types: idProvider supplies the
     * ConfirmationDialogBuilder, cacheProvider the ChallengeComponent, clockProvider the Flow,
     * settingsProvider the ChallengeActions, validatorProvider the RouterInteractor and
     * configProvider the ViewManager.
     */
    public final Provider<ConfirmationDialogBuilder> idProvider;
    public final Provider<ChallengeComponent> cacheProvider;
    public final Provider<Flow> clockProvider;
    public final Provider<ChallengeActions> settingsProvider;
    public final Provider<RouterInteractor<?>> validatorProvider;
    public final Provider<ViewManager> configProvider;

    public ModelFactory(Provider<ConfirmationDialogBuilder> provider, Provider<ChallengeComponent> provider2, Provider<Flow> provider3, Provider<ChallengeActions> provider4, Provider<RouterInteractor<?>> provider5, Provider<ViewManager> provider6) {
        this.idProvider = provider;
        this.cacheProvider = provider2;
        this.clockProvider = provider3;
        this.settingsProvider = provider4;
        this.validatorProvider = provider5;
        this.configProvider = provider6;
    }

    public static ModelFactory create(Provider<ConfirmationDialogBuilder> provider, Provider<ChallengeComponent> provider2, Provider<Flow> provider3, Provider<ChallengeActions> provider4, Provider<RouterInteractor<?>> provider5, Provider<ViewManager> provider6) {
        return new ModelFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static AuthenticationRouter of(ConfirmationDialogBuilder confirmationDialogBuilder, ChallengeComponent challengeComponent, Flow flow, ChallengeActions challengeActions, RouterInteractor<?> routerInteractor, ViewManager viewManager) {
        return new AuthenticationRouter(confirmationDialogBuilder, challengeComponent, flow, challengeActions, routerInteractor, viewManager);
    }

    @Override
    public AuthenticationRouter get() {
        // The arguments stay in the order of of()'s parameters, which is also the order the
        // router's constructor takes them.
        return of(this.idProvider.get(), this.cacheProvider.get(), this.clockProvider.get(), this.settingsProvider.get(), this.validatorProvider.get(), this.configProvider.get());
    }
}
