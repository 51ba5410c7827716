package app.jumpnode;

import launchconfig.LaunchConfigComponent;

/**
 * Builds a JumpNodeBuilder from a LaunchConfigComponent.Builder. Each get() call fetches a builder
 * from builderProvider and wraps it in a new JumpNodeBuilder.
 */
public final class LaunchConfigFactory implements a40.d_2<JumpNodeBuilder> {
    public final f50.a_2<LaunchConfigComponent.Builder> builderProvider;

    public LaunchConfigFactory(f50.a_2<LaunchConfigComponent.Builder> builderProvider) {
        this.builderProvider = builderProvider;
    }

    public static LaunchConfigFactory create(f50.a_2<LaunchConfigComponent.Builder> builderProvider) {
        return new LaunchConfigFactory(builderProvider);
    }

    public static JumpNodeBuilder newInstance(LaunchConfigComponent.Builder launchConfigComponentBuilder) {
        return new JumpNodeBuilder(launchConfigComponentBuilder);
    }

    @Override
    public JumpNodeBuilder get() {
        return newInstance(builderProvider.get());
    }
}
