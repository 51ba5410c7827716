package app.db;

/**
 * Stand-in for sqlitemagic's statement source (the library is not served): a link of a statement's
 * chain whose SQL, with its parents' before it, is the statement (SqlFragments.toSql).
 */
public abstract class SqlSource extends ChainedQuery {

    public SqlSource(ChainedQuery parent) {
        super(parent);
    }
}
