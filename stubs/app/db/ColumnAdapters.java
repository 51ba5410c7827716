package app.db;

/**
 * A further name the code gives sqlitemagic's column readers (ColumnTypes, the first commit's
 * name): the readers here are ColumnTypes' own; ColumnAdapters.ColumnConverter is a
 * ValueReaders.ValueReader, and ColumnTypes.ColumnConverter (so ColumnTypes.ValueReader) extends it.
 */
public final class ColumnAdapters {
    public static final ColumnTypes.ValueReader<Integer> INTEGER_ADAPTER = ColumnTypes.INTEGER_ADAPTER;
    public static final ColumnTypes.ValueReader<Long> LONG_ADAPTER = ColumnTypes.LONG_ADAPTER;
    public static final ColumnTypes.ValueReader<Long> LONG_TEXT_ADAPTER = ColumnTypes.LONG_TEXT_ADAPTER;
    public static final ColumnTypes.ValueReader<String> STRING_ADAPTER = ColumnTypes.STRING_ADAPTER;

    private ColumnAdapters() {
    }

    public interface ColumnConverter<T> extends ValueReaders.ValueReader<T> {
    }
}
