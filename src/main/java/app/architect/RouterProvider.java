package app.architect;

/**
 * Gives access to a Router without depending on the owner's type.
 */
public interface RouterProvider {

    Router getRouter();
}
