package app.prisadex;

import a40.d_2;

import app.common.navigation.ScreenLifecycle;

/**
 * Creates a new PrisaDexPresenter on each get() call, reading the screen lifecycle from its
 * source at that moment rather than at construction.
 */
public final class BankFactory implements d_2<PrisaDexPresenter> {
    public final f50.a_2<ScreenLifecycle> screenLifecycleProvider;

    public BankFactory(f50.a_2<ScreenLifecycle> screenLifecycleProvider) {
        this.screenLifecycleProvider = screenLifecycleProvider;
    }

    public static BankFactory create(f50.a_2<ScreenLifecycle> screenLifecycleProvider) {
        return new BankFactory(screenLifecycleProvider);
    }

    public static PrisaDexPresenter newInstance(ScreenLifecycle screenLifecycle) {
        return new PrisaDexPresenter(screenLifecycle);
    }

    @Override
    public PrisaDexPresenter get() {
        return newInstance(screenLifecycleProvider.get());
    }
}
