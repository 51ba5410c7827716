package app.db;

/**
 * Stand-in for sqlitemagic's compiled select (the library is not served), under the name the
 * code casts to: its SQL text and the values bound to it (SqlHelpers.createView makes a view of it).
 */
public class LoginState {
    public final String sql;
    public final String[] args;

    public LoginState(String sql, String[] args) {
        this.sql = sql;
        this.args = args;
    }
}
