package l1;

/**
 * A further name the code gives androidx.sqlite's SupportSQLiteStatement; l1.f_2 is one, so
 * statements pass between the names.
 */
public interface SqlStatement extends androidx.sqlite.db.SupportSQLiteStatement {
}
