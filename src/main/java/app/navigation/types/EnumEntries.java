package app.navigation.types;

import java.util.Map;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue;

/**
 * The enum entries of a deserialized class, under the name DispatchLambda reads them by: their
 * protos by name, and the member names every entry shares.
 */
public final class LocationNameBinding {
    public final Map<Name, ProtoBuf.EnumEntry> entries;
    public final NotNullLazyValue<Set<Name>> provider;

    public LocationNameBinding(Map<Name, ProtoBuf.EnumEntry> entries, NotNullLazyValue<Set<Name>> provider) {
        this.entries = entries;
        this.provider = provider;
    }
}
