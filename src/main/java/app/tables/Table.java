package app.tables;

import java.util.Map;

/**
 * Entries stored by int key.
 */
public final class Table {
    public final Map<Integer, Entry> entries;

    public Table(Map<Integer, Entry> entries) {
        this.entries = entries;
    }
}
