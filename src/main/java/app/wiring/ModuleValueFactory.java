/*
 * Supplies NavigationItemDetails by calling provideValue on the ChangeEvent module passed at
 * construction. Each get() calls the module again, and a null result throws a NullPointerException
 * through Preconditions.
 */
package app.wiring;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.factories.core.NavigationItemDetails;

public final class ModuleValueFactory implements Factory<NavigationItemDetails> {
    public final ChangeEvent module;

    public ModuleValueFactory(ChangeEvent module) {
        this.module = module;
    }

    public static ModuleValueFactory create(ChangeEvent module) {
        return new ModuleValueFactory(module);
    }

    public static NavigationItemDetails provideValue(ChangeEvent instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideValue());
    }

    @Override
    public NavigationItemDetails get() {
        return provideValue(this.module);
    }
}
