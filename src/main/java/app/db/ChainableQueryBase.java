/*
 * Links query nodes into a chain that shares one UpdateStatement2.Builder. The first node creates
 * the builder; every later node takes its parent's, points the builder's table field at itself and
 * bumps rowId. After three nodes, rowId is 3 and table is the newest node. CountableQuery ends the
 * chain by building and running that shared builder.
 */
package app.db;

import oa.ColumnIndexMap;
import io.reactivex.Single;

import java.util.LinkedList;

public abstract class ChainableQueryBase extends ChainedQuery {
    public final UpdateStatement2.Builder sharedState;

    public ChainableQueryBase(ChainableQueryBase parent) {
        super(parent);
        UpdateStatement2.Builder sharedState;
        if(parent != null) {
            sharedState = parent.sharedState;
        } else {
            sharedState = new UpdateStatement2.Builder();
        }

        sharedState.table = this;
        ++sharedState.rowId;
        this.sharedState = sharedState;
    }

    @Override
    public final void appendSqlWithArgs(StringBuilder sb, ColumnIndexMap<String, LinkedList<String>> columnMap) {
        // SQL for a chain comes only from the shared builder; asking a node to append its own SQL
        // always throws.
        throw new UnsupportedOperationException();
    }

    public abstract static class CountableQuery extends ChainableQueryBase {
        public CountableQuery(ChainableQueryBase parent) {
            super(parent);
        }

        public final int count() {
            return this.sharedState.build().executeUpdate();
        }

        public final Single<Integer> countObservable() {
            return this.sharedState.build().executeUpdateAsync();
        }
    }
}
