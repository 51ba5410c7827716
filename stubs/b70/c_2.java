package b70;

/**
 * A library's global installer under its short name, as AppProviders' start (app.retry2.initOrThrow)
 * calls it; the library can't be told from that one call, and no registry serves it under this
 * name. d keeps the object it is given (each application instance installs its own; under
 * Robolectric one process runs many).
 */
public final class c_2 {
    private static volatile Object installed;

    private c_2() {
    }

    public static void d(Object instance) {
        installed = instance;
    }
}
