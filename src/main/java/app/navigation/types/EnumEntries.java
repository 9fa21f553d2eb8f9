package app.navigation.types;

import java.util.Map;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue;

/**
 * The enum entries of a deserialized class: their protos by name, and the member names every
 * entry shares.
 */
public final class EnumEntries {
    public final Map<Name, ProtoBuf.EnumEntry> entries;
    public final NotNullLazyValue<Set<Name>> provider;

    public EnumEntries(Map<Name, ProtoBuf.EnumEntry> entries, NotNullLazyValue<Set<Name>> provider) {
        this.entries = entries;
        this.provider = provider;
    }
}
