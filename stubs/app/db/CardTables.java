package app.db;

/**
 * Stand-in for sqlitemagic's generated table holder of the cards module (the library is not
 * served), as the token persister names it: see {@link CardsTables}.
 */
public final class CardTables {
    private CardTables() {
    }

    public static final class DigitizedTokenTable {
        public static final DigitizedTokenDataTable INSTANCE = CardsTables.DigitizedTokenTable.INSTANCE;

        private DigitizedTokenTable() {
        }
    }
}
