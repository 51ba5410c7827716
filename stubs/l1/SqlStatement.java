package l1;

/**
 * androidx.sqlite's SupportSQLiteStatement under the name the code gives it (SqlStatement; its
 * short name l1.f_2 is pointed here), with every member name its callers use: the short ones
 * (C, S0, a0, s and the program's binds), the real ones, which hand on to them, and the further
 * ones (executeUpdate, readLong, readString).
 */
public interface SqlStatement extends d_2, androidx.sqlite.db.SupportSQLiteStatement, SupportSQLiteStatement {
    /** executeUpdateDelete */
    int C();

    /** executeInsert */
    long S0();

    /** simpleQueryForString */
    String a0();

    /** simpleQueryForLong */
    long s();

    @Override
    default void execute() {
        C();
    }

    @Override
    default int executeUpdateDelete() {
        return C();
    }

    @Override
    default long executeInsert() {
        return S0();
    }

    @Override
    default long simpleQueryForLong() {
        return s();
    }

    @Override
    default String simpleQueryForString() {
        return a0();
    }

    /** executeUpdateDelete */
    default int executeUpdate() {
        return C();
    }

    /** simpleQueryForLong */
    default long readLong() {
        return s();
    }

    /** simpleQueryForString */
    default String readString() {
        return a0();
    }
}
