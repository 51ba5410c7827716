package app.di.flows;

import dagger.internal.Factory;
import app.presenters.forms.FormComponent;
import javax.inject.Provider;

/**
 * Creates a new BriveVexIntroBuilder on each get() call, wrapping the FormComponentBuilder
 * the provider returns at that moment.
 */
public final class BriveVexIntroBuilderFactory implements Factory<BriveVexIntroBuilder> {
    public final Provider<FormComponent.FormComponentBuilder> provider;

    public BriveVexIntroBuilderFactory(Provider<FormComponent.FormComponentBuilder> provider) {
        this.provider = provider;
    }

    public static BriveVexIntroBuilderFactory create(Provider<FormComponent.FormComponentBuilder> provider) {
        return new BriveVexIntroBuilderFactory(provider);
    }

    /**
     * Static entry for callers that already hold a builder; the provider is not consulted.
     */
    public static BriveVexIntroBuilder of(FormComponent.FormComponentBuilder builder) {
        return new BriveVexIntroBuilder(builder);
    }

    @Override
    public BriveVexIntroBuilder get() {
        return of(this.provider.get());
    }
}
