package l1;

/**
 * A further name the code gives androidx.sqlite's SupportSQLiteStatement, with the further
 * member names its callers use (executeUpdate, readLong, readString); l1.f_2 is one, so
 * statements pass between the names.
 */
public interface SqlStatement extends androidx.sqlite.db.SupportSQLiteStatement {
    /** executeUpdateDelete */
    default int executeUpdate() {
        return executeUpdateDelete();
    }

    /** simpleQueryForLong */
    default long readLong() {
        return simpleQueryForLong();
    }

    /** simpleQueryForString */
    default String readString() {
        return simpleQueryForString();
    }
}
