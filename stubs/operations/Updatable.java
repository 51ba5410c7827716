package operations;

/**
 * Stand-in for sqlitemagic's update operation (the library is not served): a generated update
 * task runs it under execute or executeUpdate (true when a row was updated); each hands on to the
 * other, so that whichever a task overrides is reached. Its further name app.operation.Updatable
 * extends it.
 */
public interface Updatable {
    default boolean execute() {
        return executeUpdate();
    }

    default boolean executeUpdate() {
        return execute();
    }
}
