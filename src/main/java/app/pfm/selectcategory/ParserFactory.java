/*
 * Supplies SelectCategoryFragment instances by asking a single o_2<Unit> provider for a value and
 * passing it to the fragment's constructor, either through get or directly through newInstance.
 */
package app.pfm.selectcategory;

import dagger.internal.Factory;

import b40.o_2;

import javax.inject.Provider;

import kotlin.Unit;

public final class ParserFactory implements Factory<SelectCategoryFragment> {
    public final Provider<o_2<Unit>> delegateProvider;

    public ParserFactory(Provider<o_2<Unit>> delegate) {
        this.delegateProvider = delegate;
    }

    public static ParserFactory create(Provider<o_2<Unit>> delegate) {
        return new ParserFactory(delegate);
    }

    public static SelectCategoryFragment newInstance(o_2<Unit> delegate) {
        return new SelectCategoryFragment(delegate);
    }

    @Override
    public SelectCategoryFragment get() {
        // The provider is asked again on each call.
        return newInstance(this.delegateProvider.get());
    }
}
