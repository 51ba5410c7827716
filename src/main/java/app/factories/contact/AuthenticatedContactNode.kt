/*
 * A flow node whose result may arrive as one value or as none.
 */
package app.factories.contact

import app.flow2.FlowNode
import io.reactivex.Maybe

public interface AuthenticatedContactNode : FlowNode {
    public fun observeResult(): Maybe<Any>
}
