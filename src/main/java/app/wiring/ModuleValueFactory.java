package app.wiring;

import a40.d_2;
import a40.h_2;
import app.factories.core.NavigationItemDetails;

/**
 * Nothing is cached here, so each get() asks the module for its value again.
 */
public final class ModuleValueFactory implements d_2<NavigationItemDetails> {
    public final ChangeEvent module;

    public ModuleValueFactory(ChangeEvent module) {
        this.module = module;
    }

    public static ModuleValueFactory create(ChangeEvent module) {
        return new ModuleValueFactory(module);
    }

    public static NavigationItemDetails provideValue(ChangeEvent instance) {
        return h_2.d(instance.provideValue());
    }

    @Override
    public NavigationItemDetails get() {
        return provideValue(this.module);
    }
}
