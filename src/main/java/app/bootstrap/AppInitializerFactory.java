/*
 * Builds a TransferSearchPresenter from the Android Application and a TransferSearchView. The
 * constructor stores both providers. get() reads each once, application first, and hands them to
 * newInstance, which calls the presenter's constructor. Every get() returns a new presenter, so
 * state is shared between presenters only if the providers themselves return shared objects.
 */
package app.bootstrap;

import dagger.internal.Factory;

import android.app.Application;

import transfer.search.TransferSearchView;

public final class AppInitializerFactory implements Factory<TransferSearchPresenter> {
    public final javax.inject.Provider<Application> applicationProvider;
    public final javax.inject.Provider<TransferSearchView> coordinatorProvider;

    public AppInitializerFactory(javax.inject.Provider<Application> applicationProvider,
                                 javax.inject.Provider<TransferSearchView> coordinatorProvider) {
        this.applicationProvider = applicationProvider;
        this.coordinatorProvider = coordinatorProvider;
    }

    public static AppInitializerFactory create(javax.inject.Provider<Application> applicationProvider,
                                               javax.inject.Provider<TransferSearchView> coordinatorProvider) {
        return new AppInitializerFactory(applicationProvider, coordinatorProvider);
    }

    public static TransferSearchPresenter newInstance(Application application,
                                                      TransferSearchView coordinator) {
        return new TransferSearchPresenter(application, coordinator);
    }

    @Override
    public TransferSearchPresenter get() {
        // No caching here: two get() calls yield two separate presenters.
        return newInstance(applicationProvider.get(), coordinatorProvider.get());
    }
}
