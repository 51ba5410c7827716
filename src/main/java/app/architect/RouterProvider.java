package app.architect;

/**
 * Gives access to a Router without depending on the owner's type.
 */
public interface RouterProvider {

    Router getRouter();

    /**
     * The router, in the form in which the builders' callers ask for it: the same as getRouter().
     */
    default Router build() {
        return getRouter();
    }

    /** The router, under the name that the transfer router asks its children's builders for it by. */
    default Router buildWithRouter() {
        return getRouter();
    }
}
