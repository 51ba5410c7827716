package app.preferences4;

import preferences.PreferencesComponent;

public final class PreferencesFactory implements a40.d_2<SimpleNodeComponent> {
    public final f50.a_2<PreferencesComponent.Builder> builderProvider;

    public PreferencesFactory(f50.a_2<PreferencesComponent.Builder> builderProvider) {
        this.builderProvider = builderProvider;
    }

    public static PreferencesFactory create(f50.a_2<PreferencesComponent.Builder> builderProvider) {
        return new PreferencesFactory(builderProvider);
    }

    public static SimpleNodeComponent newInstance(PreferencesComponent.Builder builder) {
        return new SimpleNodeComponent(builder);
    }

    @Override
    public SimpleNodeComponent get() {
        // Produces a SimpleNodeComponent, not a PreferencesComponent, from the fetched builder. A
        // new instance is created on each call.
        return newInstance(this.builderProvider.get());
    }

}
