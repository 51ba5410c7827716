/*
 * Base class giving subclasses a public value field and a ProcessingContext logger that is set
 * before their constructor bodies run.
 */
package lorvevik;

import apdu.ProcessingContext;
import logging.Logger;

public abstract class ValueHolder<T> {
    public T value;
    public Logger logger;

    public ValueHolder() {
        this.logger = ProcessingContext.getLogger();
    }
}
