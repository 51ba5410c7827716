package alias2;

import a40.d_2;

import b40.o_2;

import f50.a_2;

import kotlin.Unit;

/**
 * Builds a new AliasIntroView on every get(). Both the name and the observable are read anew per
 * call.
 */
public final class RouterFactory implements d_2<AliasIntroView> {
    public final a_2<String> nameProvider;
    public final a_2<o_2<Unit>> sourceProvider;

    public RouterFactory(a_2<String> nameProvider, a_2<o_2<Unit>> sourceProvider) {
        this.nameProvider = nameProvider;
        this.sourceProvider = sourceProvider;
    }

    public static RouterFactory create(a_2<String> nameProvider, a_2<o_2<Unit>> sourceProvider) {
        return new RouterFactory(nameProvider, sourceProvider);
    }

    /**
     * The String goes first as actionSubjectName and the observable second as
     * cancelEventObservable.
     */
    public static AliasIntroView newInstance(String actionSubjectName, o_2<Unit> cancelEventObservable) {
        return new AliasIntroView(actionSubjectName, cancelEventObservable);
    }

    @Override
    public AliasIntroView get() {
        return newInstance(nameProvider.get(), sourceProvider.get());
    }
}
