/*
 * Abstract SQL piece that appends its text to a builder, optionally collecting argument values.
 */
package app.db;

import oa.ColumnIndexMap;

import java.util.LinkedList;

public abstract class SqlFragment {

  public abstract void appendSql(StringBuilder sb);

  public abstract void appendSqlWithArgs(StringBuilder sb, ColumnIndexMap<String, LinkedList<String>> args);
}
