package dbops;

/**
 * A further name the code gives sqlitemagic's delete operation (see operations.Deletable), with
 * asObservable: a Single that deletes on subscription.
 */
public interface Deletable extends operations.Deletable {
    b40.w_2<Integer> asObservable();
}
