package app.db;

import android.database.Cursor;

import io.reactivex.Maybe;

/**
 * Stand-in for sqlitemagic's Query (the library is not served): one prepared query that a
 * reactive stream hands on; execute runs it and getValue maps its cursor through the mapper.
 *
 * @param <R> the type of the result
 */
public abstract class Query<R> {

    /** Maps one cursor row to one object; the generated tables create them. */
    public interface CursorMapper<T> {
        T map(Cursor cursor);
    }

    /** Runs the query; inStream tells that it runs for an observing stream. */
    public abstract Cursor execute(boolean inStream);

    /** The result of the rows the cursor holds; the cursor is closed. */
    public abstract R getValue(Cursor cursor);

    /** Runs the query once, on subscription: its result, or nothing when the rows give none. */
    public Maybe<R> runQueryOnce() {
        return Maybe.fromCallable(() -> getValue(execute(false)));
    }

    /** An ordering term: a column or a condition, then its direction (" DESC", " ASC"). */
    public static final class DescOrder {
        public final Column<?, ?, ?, ?, ?> column;
        public final Condition condition;
        public final String direction;

        public DescOrder(Column<?, ?, ?, ?, ?> column, Condition condition, String direction) {
            this.column = column;
            this.condition = condition;
            this.direction = direction;
        }

        public void appendTo(StringBuilder sb) {
            if (column != null) {
                column.appendTo(sb);
            } else {
                condition.appendTo(sb);
            }
            sb.append(direction);
        }
    }
}
