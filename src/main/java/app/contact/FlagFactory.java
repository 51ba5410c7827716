/*
 * Dagger factory that creates a ContactFragment from a single injected Boolean flag.
 */
package app.contact;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlagFactory implements Factory<ContactFragment> {
    public final Provider<Boolean> provider;

    public FlagFactory(Provider<Boolean> provider) {
        this.provider = provider;
    }

    public static FlagFactory create(Provider<Boolean> provider) {
        return new FlagFactory(provider);
    }

    public static ContactFragment newInstance(boolean flag) {
        return new ContactFragment(flag);
    }

    @Override
    public ContactFragment get() {
        // booleanValue unboxes the provided Boolean, so a provider returning null makes get throw
        // a NullPointerException before any fragment is built.
        return newInstance(provider.get().booleanValue());
    }
}
