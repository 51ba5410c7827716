package l1;

/**
 * A further name the code gives androidx.sqlite's SupportSQLiteStatement (with clearBindings as
 * I0); l1.SqlStatement is one, so statements pass between the names.
 */
public interface SupportSQLiteStatement extends androidx.sqlite.db.SupportSQLiteStatement {
    /** clearBindings */
    void I0();
}
