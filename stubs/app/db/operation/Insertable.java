package app.db.operation;

/** A further name the code gives sqlitemagic's insert operation: see operations.Insertable. */
public interface Insertable extends operations.Insertable {
}
