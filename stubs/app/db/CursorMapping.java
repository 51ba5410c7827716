package app.db;

import android.database.Cursor;

/**
 * sqlitemagic's row mapper under the further name that the savings goal image table gives it (its
 * method named read): the same mapper as {@link Query.CursorMapper}.
 */
public final class CursorMapping {
    private CursorMapping() {
    }

    public interface CursorMapper<T> extends Query.CursorMapper<T> {
        T read(Cursor cursor);

        @Override
        default T map(Cursor cursor) {
            return read(cursor);
        }
    }
}
