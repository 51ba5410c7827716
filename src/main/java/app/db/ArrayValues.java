/*
 * A condition whose string array is reported as table names by collectTables.
 */
package app.db;

import java.util.ArrayList;
import java.util.Collections;

public final class ArrayValues extends Condition {
    public final String[] values;

    public ArrayValues(
            Column<?, ?, ?, ?, ?> left,
            String suffix,
            String[] values
    ) {
        super(left, suffix);
        this.values = values;
    }

    @Override
    public void collectTables(ArrayList<String> tables) {
        // Values are appended in array order and duplicates are kept; a null array throws
        // NullPointerException.
        Collections.addAll(tables, values);
    }
}
