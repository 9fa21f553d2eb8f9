package typeface;

/**
 * Reads the style of a font entry: its weight and whether it is italic.
 */
public interface EntryReader {
    int getWeight(Object entry);

    boolean isItalic(Object entry);
}
