package app.pubsub;

import io.reactivex.functions.Predicate;

/**
 * An ArrayList-like linked-array data structure to hold elements without ever removing or reordering them.
 *
 * @param <T> the element type
 */
public class ChunkedArrayList<T> {
    public final Object[] head;

    public final int capacity;

    public Object[] tail;

    /**
     * Counts only the elements in the tail chunk, from 0 to capacity. It resets to 0 whenever a
     * new chunk is linked, so it is not the total element count.
     */
    public int size;

    public ChunkedArrayList(int capacity) {
        this.capacity = capacity;
        // One slot more than capacity, because the last slot holds the link to the next chunk. For
        // example, capacity 16 gives 17 slots, with slot 16 as the link.
        this.head = new Object[capacity + 1];
        this.tail = head;
    }

    public void add(T value) {
        int c = capacity;
        int s = size;
        // When the tail is full, a fresh chunk is linked from its last slot, and writing restarts
        // at index 0.
        if (s == c) {
            Object[] next = new Object[c + 1];
            tail[c] = next;
            tail = next;
            s = 0;
        }
        tail[s] = value;
        size = s + 1;
    }

    public void forEachWhile(ElementPredicate<? super T> consumer) {
        Object[] arr = head;
        int c = capacity;

        // iterate over the head to the end to find non-null elements to emit
        while (arr != null) {
            for (int i = 0; i < c; i++) {
                Object o = arr[i];
                if (o == null) {
                    // we have reached the end of this buffer
                    break;
                } else {
                    if (consumer.test((T) o)) {
                        return;
                    }
                }
            }
            // the last slot of every chunk links to the next chunk
            arr = (Object[]) arr[c];
        }
    }

    public interface ElementPredicate<T> extends Predicate<T> {
        @Override
        boolean test(T t);
    }
}
