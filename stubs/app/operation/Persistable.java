package app.operation;

/** A further name the code gives sqlitemagic's batch persist operation: see operations.Persistable. */
public interface Persistable extends operations.Persistable {
}
