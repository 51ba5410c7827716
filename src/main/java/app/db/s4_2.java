package app.db;

import app.cards.token.DigitizedTokenData;

/**
 * The digitized token persister under the short names that the generated code calls:
 * {@code g(tokens)} gives the persister, {@code c()} makes it update stored rows first,
 * {@code e(column)} names the unique column that finds a stored row (else its id), {@code b()}
 * persists them all in one transaction: a row that no stored row matches is inserted. The work is
 * the generated persister's (DigitizedTokenPersister).
 */
public final class s4_2 {
  private final DigitizedTokenPersister persister;

  private s4_2(Iterable<DigitizedTokenData> tokens) {
    this.persister = DigitizedTokenPersister.of(tokens);
  }

  public static s4_2 g(Iterable<DigitizedTokenData> tokens) {
    return new s4_2(tokens);
  }

  public s4_2 c() {
    persister.asUpdate();
    return this;
  }

  public s4_2 e(Column<?, ?, ?, DigitizedTokenData, Object> column) {
    persister.addColumn(column);
    return this;
  }

  public boolean b() {
    return persister.persist();
  }
}
