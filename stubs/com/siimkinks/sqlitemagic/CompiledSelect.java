package com.siimkinks.sqlitemagic;

import app.db.QueryResults;

/**
 * Stand-in for sqlitemagic's compiled select (the library is not served): a select made once and
 * run (or made a view of) many times. app.db.LoginState is its implementation.
 */
public interface CompiledSelect<T, S> extends QueryResults<T, S> {
}
