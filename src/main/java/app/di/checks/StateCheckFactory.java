/*
 * Wraps an Observable<Unit> into a UserPropertiesView. get() fetches the observable from the
 * stored provider, and of() passes it to the view constructor.
 */
package app.di.checks;

import kotlin.Unit;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Observable;

public final class StateCheckFactory implements Factory<UserPropertiesView> {
    public final Provider<Observable<Unit>> provider;

    public StateCheckFactory(Provider<Observable<Unit>> provider) {
        this.provider = provider;
    }

    public static StateCheckFactory create(Provider<Observable<Unit>> provider) {
        return new StateCheckFactory(provider);
    }

    public static UserPropertiesView of(Observable<Unit> observable) {
        return new UserPropertiesView(observable);
    }

    @Override
    public UserPropertiesView get() {
        // The provider is resolved on each call, so each view receives whatever stream the
        // provider yields at that moment.
        return of(this.provider.get());
    }
}
