package app.presentation.factories;

import a40.d_2;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.device3.PermissionRequester;
import app.router.RouterInteractor;
import f50.a_2;

/**
 * Builds a new SecuritySettingsNode on every get(), pulling each of the four dependencies from its
 * provider at that time.
 */
public final class SecuritySettingsNodeFactory implements d_2<SecuritySettingsNode> {
    public final a_2<PermissionRequester> managerProvider;
    public final a_2<RouterInteractor<?>> routerInteractorProvider;

    public SecuritySettingsNodeFactory(a_2<PermissionRequester> managerProvider, a_2<RouterInteractor<?>> routerInteractorProvider, a_2<ViewDetails> viewDetailsProvider, a_2<ViewManager> viewManagerProvider) {
        this.managerProvider = managerProvider;
        this.routerInteractorProvider = routerInteractorProvider;
        this.viewDetailsProvider = viewDetailsProvider;
        this.viewManagerProvider = viewManagerProvider;
    }

    public static SecuritySettingsNodeFactory create(a_2<PermissionRequester> managerProvider, a_2<RouterInteractor<?>> routerInteractorProvider, a_2<ViewDetails> viewDetailsProvider, a_2<ViewManager> viewManagerProvider) {
        return new SecuritySettingsNodeFactory(managerProvider, routerInteractorProvider, viewDetailsProvider, viewManagerProvider);
    }

    /**
     * Declared after create() but still assigned in the constructor. Where a final field is
     * declared has no effect.
     */
    public final a_2<ViewDetails> viewDetailsProvider;

    public final a_2<ViewManager> viewManagerProvider;

    public static SecuritySettingsNode newInstance(PermissionRequester permissionRequester, RouterInteractor<?> routerInteractor, ViewDetails viewDetails, ViewManager viewManager) {
        return new SecuritySettingsNode(permissionRequester, routerInteractor, viewDetails, viewManager);
    }

    @Override
    public SecuritySettingsNode get() {
        // Argument order must follow newInstance's parameters. The four types differ, so a swap
        // fails to compile.
        return newInstance(this.managerProvider.get(), this.routerInteractorProvider.get(), this.viewDetailsProvider.get(), this.viewManagerProvider.get());
    }
}
