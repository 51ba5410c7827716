package operations;

/**
 * Stand-in for sqlitemagic's batch persist operation (the library is not served), as the customer
 * persister offers it: addCondition names the column that identifies a stored row (else local_id),
 * persistNow updates each row or inserts it when none matched, defer builds each statement from the
 * row's own values.
 */
public interface Persistable {
    <C extends app.db.NullabilityMarker<Object>> Persistable addCondition(C condition);

    boolean persistNow();

    Persistable defer();
}
