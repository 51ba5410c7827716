package app.db;

/**
 * The customer table's deleter (CustomerDataDeleter) under the short names that the generated code
 * calls: {@code d()} gives it, {@code b()} deletes every row.
 */
public final class q4_2 {
    private final CustomerDataDeleter deleter;

    private q4_2(CustomerDataDeleter deleter) {
        this.deleter = deleter;
    }

    public static q4_2 d() {
        return new q4_2(CustomerDataDeleter.create());
    }

    public int b() {
        return deleter.deleteAll();
    }
}
