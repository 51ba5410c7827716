package app.db;

import customer.CustomerData;

/**
 * The customer persister (CustomerPersister) under the short names that the generated code calls:
 * {@code g(customers)} gives it, {@code e(column)} names the column that identifies a stored row,
 * {@code b()} inserts or updates them all.
 */
public final class p4_2 {
    private final CustomerPersister persister;

    private p4_2(CustomerPersister persister) {
        this.persister = persister;
    }

    public static p4_2 g(Iterable<CustomerData> customers) {
        return new p4_2(CustomerPersister.of(customers));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public p4_2 e(Column<?, ?, ?, CustomerData, ?> column) {
        persister.addCondition((Column) column);
        return this;
    }

    public boolean b() {
        return persister.persistNow();
    }
}
