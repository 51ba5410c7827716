/*
 * Renders a chain of queries to SQL text by walking parent links up to the root and appending each
 * link's SQL, optionally collecting arguments into a holder map.
 */
package app.db;

import oa.ColumnIndexMap;

import java.util.LinkedList;

public final class SqlFragments {

    public static void appendWithSpace(ChainedQuery query, StringBuilder sb) {
        query.appendSql(sb);
        sb.append(' ');
    }

    public static void appendWithSpaceAndMap(ChainedQuery query, StringBuilder sb, ColumnIndexMap<String, LinkedList<String>> argsHolder) {
        query.appendSqlWithArgs(sb, argsHolder);
        sb.append(' ');
    }

    /**
     * Appends the SQL of the whole chain, starting from the root query.
     */
    public static void appendAll(ChainedQuery query, StringBuilder sb) {
        // Recurses to the root first so links come out root to leaf; a chain root, A, B yields
        // "root A B " with a trailing space.
        ChainedQuery p = query.parent;
        if (p != null) {
            appendAll(p, sb);
            appendWithSpace(query, sb);
        } else {
            appendWithSpace(query, sb);
        }
    }

    /**
     * Same order as appendAll, but each link also adds its arguments to argsHolder.
     */
    public static void appendAllWithMap(ChainedQuery query, ColumnIndexMap<String, LinkedList<String>> argsHolder, StringBuilder sb) {
        ChainedQuery p = query.parent;
        if (p != null) {
            appendAllWithMap(p, argsHolder, sb);
            appendWithSpaceAndMap(query, sb, argsHolder);
        } else {
            appendWithSpaceAndMap(query, sb, argsHolder);
        }
    }

    public static String toSql(ChainedQuery query, int capacityFactor) {
        // Sets only the initial buffer capacity; a factor of 3 reserves 60 chars, and the builder
        // grows past that if needed.
        StringBuilder sb = new StringBuilder(capacityFactor * 20);
        appendAll(query, sb);
        return sb.toString();
    }

    public static String toSqlWithMap(ChainedQuery query, int capacityFactor, ColumnIndexMap<String, LinkedList<String>> argsHolder) {
        StringBuilder sb = new StringBuilder(capacityFactor * 20);
        appendAllWithMap(query, argsHolder, sb);
        return sb.toString();
    }
}
