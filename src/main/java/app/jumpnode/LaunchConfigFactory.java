/*
 * Supplies JumpNodeBuilder instances that wrap a LaunchConfigComponent.Builder. get() fetches that
 * builder from the provider and hands it to newInstance for construction.
 */
package app.jumpnode;

import launchconfig.LaunchConfigComponent;

public final class LaunchConfigFactory implements dagger.internal.Factory<JumpNodeBuilder> {
    public final javax.inject.Provider<LaunchConfigComponent.Builder> builderProvider;

    public LaunchConfigFactory(javax.inject.Provider<LaunchConfigComponent.Builder> builderProvider) {
        this.builderProvider = builderProvider;
    }

    public static LaunchConfigFactory create(javax.inject.Provider<LaunchConfigComponent.Builder> builderProvider) {
        return new LaunchConfigFactory(builderProvider);
    }

    public static JumpNodeBuilder newInstance(LaunchConfigComponent.Builder launchConfigComponentBuilder) {
        return new JumpNodeBuilder(launchConfigComponentBuilder);
    }

    @Override
    public JumpNodeBuilder get() {
        // The provider is read on every call, so each JumpNodeBuilder wraps the builder the
        // provider returns at that time.
        return newInstance(builderProvider.get());
    }
}
