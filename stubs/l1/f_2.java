package l1;

/**
 * androidx.sqlite's SupportSQLiteStatement under the short name the code uses, with the short
 * member names; the real members hand on to them.
 */
public interface f_2 extends d_2, androidx.sqlite.db.SupportSQLiteStatement, SupportSQLiteStatement, SqlStatement {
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
}
