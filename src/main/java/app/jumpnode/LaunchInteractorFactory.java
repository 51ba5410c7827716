package app.jumpnode;

import android.app.Application;

import app.common.ViewManager;

import app.device2.ActivityExecutor;

import app.device3.DeviceRepository;

import app.router.RouterInteractor;

public final class LaunchInteractorFactory implements a40.d_2<BrowserJumpNode> {
    public final f50.a_2<Application> application;
    public final f50.a_2<ViewManager> config;
    public final f50.a_2<DeviceRepository> deviceRepository;
    public final f50.a_2<RouterInteractor<?>> eventBus;
    public final f50.a_2<ActivityExecutor> repository;

    /**
     * Parameters come in a different order from the field declarations. create, newInstance and
     * get all follow this constructor order (application, repository, deviceRepository, eventBus,
     * config), which is the order BrowserJumpNode takes.
     */
    public LaunchInteractorFactory(f50.a_2<Application> application, f50.a_2<ActivityExecutor> repository, f50.a_2<DeviceRepository> deviceRepository, f50.a_2<RouterInteractor<?>> eventBus, f50.a_2<ViewManager> config) {
        this.application = application;
        this.repository = repository;
        this.deviceRepository = deviceRepository;
        this.eventBus = eventBus;
        this.config = config;
    }

    public static LaunchInteractorFactory create(f50.a_2<Application> application, f50.a_2<ActivityExecutor> repository, f50.a_2<DeviceRepository> deviceRepository, f50.a_2<RouterInteractor<?>> eventBus, f50.a_2<ViewManager> config) {
        return new LaunchInteractorFactory(application, repository, deviceRepository, eventBus, config);
    }

    public static BrowserJumpNode newInstance(Application application, ActivityExecutor repository, DeviceRepository deviceRepository, RouterInteractor<?> eventBus, ViewManager config) {
        return new BrowserJumpNode(application, repository, deviceRepository, eventBus, config);
    }

    @Override
    public BrowserJumpNode get() {
        // Java evaluates arguments left to right, so dependencies are fetched in that order on
        // every call. No BrowserJumpNode is cached here.
        return newInstance(this.application.get(), this.repository.get(), this.deviceRepository.get(), this.eventBus.get(), this.config.get());
    }
}
