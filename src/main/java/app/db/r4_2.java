package app.db;

import app.cards.token.DigitizedTokenData;

/**
 * The digitized token inserter under the short names that the generated code calls:
 * {@code a(tokens)} gives the inserter, {@code b()} inserts them all in one transaction through
 * the generated inserter (DigitizedTokenInsert).
 */
public final class r4_2 {
  private final Iterable<DigitizedTokenData> tokens;

  private r4_2(Iterable<DigitizedTokenData> tokens) {
    this.tokens = tokens;
  }

  public static r4_2 a(Iterable<DigitizedTokenData> tokens) {
    return new r4_2(tokens);
  }

  public boolean b() {
    return DigitizedTokenInsert.create(tokens).insertAll();
  }
}
