package app.emv.tags;

/** Makes a new, default tag of one kind (each tag class hands one out from getBuilder()). */
public interface EmvTagBuilder<T> {
    EmvTag<T> build();
}
