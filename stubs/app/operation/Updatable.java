package app.operation;

/** A further name the code gives sqlitemagic's update operation: see operations.Updatable. */
public interface Updatable extends operations.Updatable {
}
