/*
 * Supplies a set of PreferenceItemBase taken from EmptyPluginSetKt.emptyPluginSet. It needs no
 * inputs, so the factory is kept as a singleton that is created lazily.
 */
package app.factory.plugins;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import preferences.PreferenceItemBase;

public final class EmptySetFactory implements Factory<Set<PreferenceItemBase>> {

    public static final class Holder {

        public static final EmptySetFactory INSTANCE = new EmptySetFactory();

        public static EmptySetFactory getInstance() {
            return INSTANCE;
        }
    }

    @Override // dagger.internal.Factory, javax.inject.Provider
    public Set<PreferenceItemBase> get() {
        return newInstance();
    }

    public static EmptySetFactory getInstance() {
        return Holder.getInstance();
    }

    public static Set<PreferenceItemBase> newInstance() {
        // The set comes straight from emptyPluginSet on every call. Only a null is rejected, with
        // a NullPointerException.
        return Preconditions.checkNotNullFromProvides(EmptyPluginSetKt.emptyPluginSet());
    }
}
