package app.scoping;

import dagger.internal.Preconditions;

/**
 * Dagger's runtime checks (dagger.internal.Preconditions) under the name that the scoping
 * helpers (InstanceFactory, ScopedProvider) call.
 */
public final class NullChecks {

    private NullChecks() {
    }

    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static <T> T checkNotNullWithMessage(T reference, String message) {
        return Preconditions.checkNotNull(reference, message);
    }
}
