/*
 * Zero-argument function whose kind picks one of three jobs. Kind 0 logs a firmware phase as
 * completed and, once every active phase is done, schedules the timer that shows the next phase.
 * Kind 1 resolves the Java type of a Kotlin type's argument at index. Any other kind, which the
 * regex constructor sets to 2, finds the first regex match at or after index. subject, context and
 * index mean something different for each kind, so each constructor must pass objects of the types
 * that kind casts to.
 */
package app.firmware;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.List;
import java.util.Timer;
import java.util.regex.Matcher;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class TypeArgumentFunction extends Lambda implements Function0 {
    public final int kind;
    public final Object subject;
    public final int index;
    public final Object context;

    /**
     * General constructor. For kind 0, subject must be a FirmwarePhase and context a
     * FirmwareUpdateViewModel; for kind 1, subject must be a KType and context a Lazy list of
     * types.
     */
    public TypeArgumentFunction(int index, int kind, Object subject, Object context) {
        super(0);
        this.kind = kind;
        this.subject = subject;
        this.index = index;
        this.context = context;
    }

    /**
     * Regex constructor: kind is fixed at 2, with the regex as subject, the input as context and
     * startIndex as index.
     */
    public TypeArgumentFunction(kotlin.text.Regex regex, CharSequence charSequence, int startIndex) {
        super(0);
        this.kind = 2;
        this.subject = regex;
        this.context = charSequence;
        this.index = startIndex;
    }

    @Override
    public final Object invoke() {
        final FirmwarePhase statusOwner;
        switch (this.kind) {
            case 0:
                statusOwner = (FirmwarePhase) this.subject;
                Timber.d("UpdateFirmware:  startUpdateIfNeeded setProgressInfo completed " + statusOwner.description);
                // index is the phase's zero-based position among the active states, so index + 1
                // is the number completed; with 3 active states, index 2 gives 3, which matches
                // the size and starts the timer.
                int completed = this.index + 1;
                final FirmwareUpdateViewModel target = (FirmwareUpdateViewModel) this.context;
                if (completed == target.activeStates.size()) {
                    Timber.d("UpdateFirmware:  startUpdateIfNeeded setProgressInfo completed " + statusOwner.description + " starting timer");
                    final Timer timer = target.timer;
                    // The delay is two minutes split evenly over all phases but one; with 5
                    // phases, for example, that is 120000 / 4 = 30000 ms before the next phase is
                    // shown.
                    final int phaseCount = FirmwarePhase.values().length - 1;
                    final long totalMillis = 2 * (((long) 60) * 1000);
                    final long delayMillis = totalMillis / phaseCount;
                    // Timer.schedule throws IllegalStateException if the shared timer has already
                    // been cancelled.
                    timer.schedule(new FirmwareUpdateTimerTask(statusOwner, target), delayMillis);
                }
                return Unit.INSTANCE;
            case 1:
                final kotlin.reflect.KType reflectedType = (kotlin.reflect.KType) this.subject;
                final Function0 javaTypeValue = () -> kotlin.reflect.jvm.ReflectJvmMapping.getJavaType(reflectedType);
                Type type = javaTypeValue != null ? (Type) javaTypeValue.invoke() : null;
                final Type objectType = Object.class;
                final Type resolved;
                // For a plain Class, an array yields its component type; any other class has no
                // type arguments to read, so Object is returned.
                if (type instanceof Class) {
                    if (((Class) type).isArray()) {
                        resolved = ((Class) type).getComponentType();
                    } else {
                        resolved = objectType;
                    }
                } else if (type instanceof GenericArrayType) {
                    // A generic array has exactly one argument, its component type, so only index
                    // 0 is accepted.
                    if (this.index != 0) {
                        throw new KotlinReflectionInternalError("Array type has been queried for a non-0th argument: " + reflectedType);
                    }
                    resolved = ((GenericArrayType) type).getGenericComponentType();
                } else if (type instanceof ParameterizedType) {
                    // context holds a lazily computed list of the parameterized type's actual
                    // arguments; get throws if index is outside that list.
                    final Type argument = (Type) ((List) ((kotlin.Lazy) this.context).getValue()).get(this.index);
                    // A wildcard resolves to its first lower bound, so "? super T" gives T;
                    // otherwise to its first upper bound, so "? extends T" gives T and a bare "?"
                    // gives Object.
                    if (argument instanceof WildcardType) {
                        final Type[] lowerBounds = ((WildcardType) argument).getLowerBounds();
                        Intrinsics.checkNotNullExpressionValue(lowerBounds, "argument.lowerBounds");
                        final Type firstLowerBound = (Type) ArraysKt.firstOrNull(lowerBounds);
                        if (firstLowerBound == null) {
                            final Type[] upperBounds = ((WildcardType) argument).getUpperBounds();
                            Intrinsics.checkNotNullExpressionValue(upperBounds, "argument.upperBounds");
                            resolved = (Type) ArraysKt.first(upperBounds);
                        } else {
                            resolved = firstLowerBound;
                        }
                    } else {
                        resolved = argument;
                    }
                } else {
                    // Any other Type, such as a type variable, has no arguments to query.
                    throw new KotlinReflectionInternalError("Non-generic type has been queried for arguments: " + reflectedType);
                }
                return resolved;
            default:
                final kotlin.text.Regex regex = (kotlin.text.Regex) this.subject;
                final CharSequence input = (CharSequence) this.context;
                // getClass() acts as a null check on regex before it is used.
                regex.getClass();
                Intrinsics.checkNotNullParameter(input, "input");
                Matcher matcher = regex.toPattern().matcher(input);
                Intrinsics.checkNotNullExpressionValue(matcher, "nativePattern.matcher(input)");
                // Matcher.find(int) resets the matcher and searches from that index, throwing
                // IndexOutOfBoundsException if the index is negative or past the input length.
                // Only on a hit is the Kotlin MatchResult built by regex.find; otherwise null is
                // returned.
                return matcher.find(this.index) ? regex.find(input, this.index) : null;
        }
    }
}
