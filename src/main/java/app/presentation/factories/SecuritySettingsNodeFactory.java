/*
 * Creates SecuritySettingsNode from a PermissionRequester, a router interactor, view details and a
 * view manager, each kept behind a Provider. get resolves the four Providers and passes them
 * through newInstance to the node constructor in that order.
 */
package app.presentation.factories;

import dagger.internal.Factory;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.device3.PermissionRequester;
import app.router.RouterInteractor;
import javax.inject.Provider;

public final class SecuritySettingsNodeFactory implements Factory<SecuritySettingsNode> {
    public final Provider<PermissionRequester> managerProvider;
    public final Provider<RouterInteractor<?>> routerInteractorProvider;

    /**
     * Assigns all four final fields, including the two declared further down; Java lets the
     * constructor set a final field wherever its declaration sits in the class body.
     */
    public SecuritySettingsNodeFactory(Provider<PermissionRequester> managerProvider, Provider<RouterInteractor<?>> routerInteractorProvider, Provider<ViewDetails> viewDetailsProvider, Provider<ViewManager> viewManagerProvider) {
        this.managerProvider = managerProvider;
        this.routerInteractorProvider = routerInteractorProvider;
        this.viewDetailsProvider = viewDetailsProvider;
        this.viewManagerProvider = viewManagerProvider;
    }

    public static SecuritySettingsNodeFactory create(Provider<PermissionRequester> managerProvider, Provider<RouterInteractor<?>> routerInteractorProvider, Provider<ViewDetails> viewDetailsProvider, Provider<ViewManager> viewManagerProvider) {
        return new SecuritySettingsNodeFactory(managerProvider, routerInteractorProvider, viewDetailsProvider, viewManagerProvider);
    }

    /**
     * Declared after create, but still a final instance field set once by the constructor; its
     * place in the file has no effect on initialisation.
     */
    public final Provider<ViewDetails> viewDetailsProvider;

    public final Provider<ViewManager> viewManagerProvider;

    public static SecuritySettingsNode newInstance(PermissionRequester permissionRequester, RouterInteractor<?> routerInteractor, ViewDetails viewDetails, ViewManager viewManager) {
        return new SecuritySettingsNode(permissionRequester, routerInteractor, viewDetails, viewManager);
    }

    @Override
    public SecuritySettingsNode get() {
        // Resolution order is managerProvider, routerInteractorProvider, viewDetailsProvider, then
        // viewManagerProvider, matching the parameter order of newInstance.
        return newInstance(this.managerProvider.get(), this.routerInteractorProvider.get(), this.viewDetailsProvider.get(), this.viewManagerProvider.get());
    }
}
