package app.db;

/**
 * A further name the code gives sqlitemagic's statement builder for persisting from a row of
 * values (BindingStatementFactory): compile(0, ...) inserts, compile(1, ...) updates by the key
 * column.
 */
public class Upserter extends BindingStatementFactory {
    public Upserter(int conflictMode) {
        super(conflictMode);
    }
}
