package l1;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * androidx.sqlite's SupportSQLiteQuery under the short name the code uses: a(program) binds the
 * arguments, b() is the SQL.
 */
public interface e_2 extends SupportSQLiteQuery {
    /** bindTo */
    void a(d_2 program);

    /** getSql */
    String b();

    @Override
    default String getSql() {
        return b();
    }

    @Override
    default void bindTo(SupportSQLiteProgram program) {
        a(d_2.of(program));
    }
}
