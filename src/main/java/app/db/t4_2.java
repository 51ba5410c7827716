package app.db;

import app.loan.LoanOfferData;

/**
 * The loan offer inserter (LoanOfferWriter) under the short names that the generated code calls:
 * {@code a(offers)} gives the inserter, {@code b()} inserts them all.
 */
public final class t4_2 {
    private final LoanOfferWriter writer;

    private t4_2(LoanOfferWriter writer) {
        this.writer = writer;
    }

    public static t4_2 a(Iterable<LoanOfferData> offers) {
        return new t4_2(LoanOfferWriter.of(offers));
    }

    public boolean b() {
        return writer.insertAll();
    }
}
