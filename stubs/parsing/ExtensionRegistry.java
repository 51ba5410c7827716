package parsing;

/**
 * Stand-in for protobuf's ExtensionRegistryLite under the further name the code uses; the
 * messages here have no extensions, so it holds none.
 */
public class ExtensionRegistry {
    private static final ExtensionRegistry EMPTY = new ExtensionRegistry();

    public static ExtensionRegistry getEmptyRegistry() {
        return EMPTY;
    }
}
