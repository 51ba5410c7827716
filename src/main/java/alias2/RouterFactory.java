/*
 * Creates an AliasIntroView from a String provider and an o_2<Unit> provider. get() reads both and
 * passes them to newInstance, which calls the view's constructor with the name first.
 */
package alias2;

import dagger.internal.Factory;

import b40.o_2;

import javax.inject.Provider;

import kotlin.Unit;

public final class RouterFactory implements Factory<AliasIntroView> {
    public final Provider<String> nameProvider;
    public final Provider<o_2<Unit>> sourceProvider;

    public RouterFactory(Provider<String> nameProvider, Provider<o_2<Unit>> sourceProvider) {
        this.nameProvider = nameProvider;
        this.sourceProvider = sourceProvider;
    }

    public static RouterFactory create(Provider<String> nameProvider, Provider<o_2<Unit>> sourceProvider) {
        return new RouterFactory(nameProvider, sourceProvider);
    }

    /**
     * The String becomes actionSubjectName and the o_2<Unit> becomes cancelEventObservable,
     * following the constructor's parameter order.
     */
    public static AliasIntroView newInstance(String actionSubjectName, o_2<Unit> cancelEventObservable) {
        return new AliasIntroView(actionSubjectName, cancelEventObservable);
    }

    @Override
    public AliasIntroView get() {
        return newInstance(nameProvider.get(), sourceProvider.get());
    }
}
