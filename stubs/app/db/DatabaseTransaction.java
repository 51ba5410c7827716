package app.db;

/** A further name the code gives sqlitemagic's transaction (DbTransaction). */
public interface DatabaseTransaction extends DbTransaction {
    /** setTransactionSuccessful under the name the chat's writes call. */
    default void setSuccessful() {
        setTransactionSuccessful();
    }

    /** endTransaction under the name the chat's writes call. */
    default void end() {
        endTransaction();
    }
}
