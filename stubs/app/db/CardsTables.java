package app.db;

/**
 * Stand-in for sqlitemagic's generated table holder of the cards module (the library is not
 * served): the digitized token table as the token inserter names it.
 */
public final class CardsTables {
    private CardsTables() {
    }

    public static final class DigitizedTokenTable {
        public static final DigitizedTokenDataTable INSTANCE = DigitizedTokenDataTable.DIGITIZED_TOKEN_DATA;

        private DigitizedTokenTable() {
        }
    }
}
