package app.db;

/**
 * sqlitemagic's row mapper under the further name that some generated tables give it: the same
 * mapper as {@link Query.CursorMapper}.
 */
public final class Mappers {
    private Mappers() {
    }

    public interface CursorMapper<T> extends Query.CursorMapper<T> {
    }
}
