package dbutil;

import java.util.Collections;
import java.util.LinkedHashSet;

/**
 * sqlitemagic's small set of table names under the name the code's schemas and runtime give it
 * (its short name oa.d_2 and the code's other packages that name it are pointed here): the tables
 * that an operation changed. The add methods, under their several names, add each given name;
 * setChangedTables replaces them.
 */
public class ChangeSet extends LinkedHashSet<String> {
    public ChangeSet() {
        super();
    }

    public ChangeSet(int capacity) {
        super(Math.max(capacity, 1));
    }

    public void addTables(String[] tables) {
        Collections.addAll(this, tables);
    }

    public void addChangedTables(String... tables) {
        Collections.addAll(this, tables);
    }

    /** addAll, under the short name */
    public void d(String[] tables) {
        Collections.addAll(this, tables);
    }

    public void setChangedTables(String[] tables) {
        clear();
        Collections.addAll(this, tables);
    }
}
