package app.tables;

/**
 * A value kept in a Table.
 */
public interface Entry {
}
