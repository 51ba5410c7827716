package feature.notauthtransfer;

import a40.d_2;

import app.notauth.NotAuthComponent;

import f50.a_2;

/**
 * Builds a new NotAuthComponentProvider on every get(), wrapping the component builder the source
 * returns at that call.
 */
public final class ValidatorFactory implements d_2<NotAuthComponentProvider> {
    public final a_2<NotAuthComponent.NotAuthComponentBuilder> source;

    public ValidatorFactory(a_2<NotAuthComponent.NotAuthComponentBuilder> source) {
        this.source = source;
    }

    public static ValidatorFactory create(a_2<NotAuthComponent.NotAuthComponentBuilder> source) {
        return new ValidatorFactory(source);
    }

    public static NotAuthComponentProvider newInstance(NotAuthComponent.NotAuthComponentBuilder componentProvider) {
        return new NotAuthComponentProvider(componentProvider);
    }

    @Override
    public NotAuthComponentProvider get() {
        return newInstance(source.get());
    }
}
