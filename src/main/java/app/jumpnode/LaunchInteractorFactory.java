/*
 * Builds a BrowserJumpNode from five dependencies: the Android Application, an ActivityExecutor, a
 * DeviceRepository, a RouterInteractor and a ViewManager. get() resolves each provider and
 * forwards the values through newInstance, which calls the BrowserJumpNode constructor. create and
 * newInstance let callers supply either providers or ready values directly.
 */
package app.jumpnode;

import android.app.Application;

import app.common.ViewManager;

import app.device2.ActivityExecutor;

import app.device3.DeviceRepository;

import app.router.RouterInteractor;

public final class LaunchInteractorFactory implements dagger.internal.Factory<BrowserJumpNode> {
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<ViewManager> config;
    public final javax.inject.Provider<DeviceRepository> deviceRepository;
    public final javax.inject.Provider<RouterInteractor<?>> eventBus;
    public final javax.inject.Provider<ActivityExecutor> repository;

    /**
     * The parameter order is application, repository, deviceRepository, eventBus, config, which
     * differs from the field order. create, newInstance and get all follow this same order.
     */
    public LaunchInteractorFactory(javax.inject.Provider<Application> application, javax.inject.Provider<ActivityExecutor> repository, javax.inject.Provider<DeviceRepository> deviceRepository, javax.inject.Provider<RouterInteractor<?>> eventBus, javax.inject.Provider<ViewManager> config) {
        this.application = application;
        this.repository = repository;
        this.deviceRepository = deviceRepository;
        this.eventBus = eventBus;
        this.config = config;
    }

    public static LaunchInteractorFactory create(javax.inject.Provider<Application> application, javax.inject.Provider<ActivityExecutor> repository, javax.inject.Provider<DeviceRepository> deviceRepository, javax.inject.Provider<RouterInteractor<?>> eventBus, javax.inject.Provider<ViewManager> config) {
        return new LaunchInteractorFactory(application, repository, deviceRepository, eventBus, config);
    }

    public static BrowserJumpNode newInstance(Application application, ActivityExecutor repository, DeviceRepository deviceRepository, RouterInteractor<?> eventBus, ViewManager config) {
        return new BrowserJumpNode(application, repository, deviceRepository, eventBus, config);
    }

    @Override
    public BrowserJumpNode get() {
        // Each call reads all five providers once, in constructor order, and builds a new
        // BrowserJumpNode.
        return newInstance(this.application.get(), this.repository.get(), this.deviceRepository.get(), this.eventBus.get(), this.config.get());
    }
}
