package l1;

import androidx.sqlite.db.SimpleSQLiteQuery;

/**
 * androidx.sqlite's SimpleSQLiteQuery under the short name the code uses; it hands on to the
 * real one.
 */
public final class a_2 implements e_2 {
    private final SimpleSQLiteQuery query;

    public a_2(String sql, Object[] bindArgs) {
        this.query = new SimpleSQLiteQuery(sql, bindArgs);
    }

    public a_2(String sql) {
        this.query = new SimpleSQLiteQuery(sql);
    }

    /** SimpleSQLiteQuery.bind: binds each argument by its type, from index 1. */
    public static void d(d_2 program, Object[] bindArgs) {
        SimpleSQLiteQuery.bind(program, bindArgs);
    }

    @Override
    public void a(d_2 program) {
        query.bindTo(program);
    }

    @Override
    public String b() {
        return query.getSql();
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
