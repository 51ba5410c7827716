package app.bottomsheet;

import a40.d_2;

import app.inject.bottomsheet.BottomSheetComponent;

import f50.a_2;

public final class SessionFactory implements d_2<BottomSheetBuilder> {
    public final a_2<BottomSheetComponent.Builder> sourceProvider;

    public SessionFactory(a_2<BottomSheetComponent.Builder> provider) {
        this.sourceProvider = provider;
    }

    /**
     * Both this and the constructor only store the provider; nothing is fetched until get() is
     * called.
     */
    public static SessionFactory create(a_2<BottomSheetComponent.Builder> source) {
        return new SessionFactory(source);
    }

    public static BottomSheetBuilder newInstance(BottomSheetComponent.Builder source) {
        return new BottomSheetBuilder(source);
    }

    /**
     * Each call asks the provider again and builds a new builder. A null provider fails here, not
     * at construction.
     */
    @Override
    public BottomSheetBuilder get() {
        return newInstance(this.sourceProvider.get());
    }
}
