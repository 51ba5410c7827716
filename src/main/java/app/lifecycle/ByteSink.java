package app.lifecycle;

/**
 * Takes the data of a response.
 */
public interface ByteSink {
}
