package app.pfm.selectcategory;

import a40.d_2;

import b40.o_2;

import f50.a_2;

import kotlin.Unit;

public final class ParserFactory implements d_2<SelectCategoryFragment> {
    public final a_2<o_2<Unit>> delegateProvider;

    public ParserFactory(a_2<o_2<Unit>> delegate) {
        this.delegateProvider = delegate;
    }

    public static ParserFactory create(a_2<o_2<Unit>> delegate) {
        return new ParserFactory(delegate);
    }

    public static SelectCategoryFragment newInstance(o_2<Unit> delegate) {
        return new SelectCategoryFragment(delegate);
    }

    /**
     * Each call builds a new fragment around the value the delegate provider returns at that
     * moment.
     */
    @Override
    public SelectCategoryFragment get() {
        return newInstance(this.delegateProvider.get());
    }
}
