package app.db;

/** A further name the code gives sqlitemagic's transaction (DbTransaction). */
public interface DatabaseTransaction extends DbTransaction {
}
