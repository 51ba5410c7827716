package app.db;

/**
 * A further name the code gives sqlitemagic's column readers (ColumnTypes, the first commit's
 * name): the readers here are ColumnTypes' own; ValueReaders.ValueReader is a ValueParsers.ValueReader,
 * and ColumnTypes.ValueReader extends it (through ColumnAdapters.ColumnConverter).
 */
public final class ValueReaders {
    public static final ColumnTypes.ValueReader<Integer> INTEGER_ADAPTER = ColumnTypes.INTEGER_ADAPTER;
    public static final ColumnTypes.ValueReader<Long> LONG_ADAPTER = ColumnTypes.LONG_ADAPTER;
    public static final ColumnTypes.ValueReader<Long> LONG_TEXT_ADAPTER = ColumnTypes.LONG_TEXT_ADAPTER;
    public static final ColumnTypes.ValueReader<String> STRING_ADAPTER = ColumnTypes.STRING_ADAPTER;

    private ValueReaders() {
    }

    public interface ValueReader<T> extends ValueParsers.ValueReader<T> {
    }
}
