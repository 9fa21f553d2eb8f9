package app.firmware;

import java.util.Timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

/**
 * The kind selects the behaviour: 0 schedules the next firmware phase, 1 resolves a reflected type
 * argument, and any other value runs a regex search.
 */
public final class TypeArgumentFunction extends Lambda implements Function0 {
    public final int kind;
    public final Object subject;
    public final int index;
    public final Object context;

    public TypeArgumentFunction(int index, int kind, Object subject, Object context) {
        super(0);
        this.kind = kind;
        this.subject = subject;
        this.index = index;
        this.context = context;
    }

    /**
     * This constructor fixes kind to 2, so invoke always takes the regex branch.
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
                // index is zero-based, so the timer starts only when the last active state
                // completes.
                int completed = this.index + 1;
                final FirmwareUpdateViewModel target = (FirmwareUpdateViewModel) this.context;
                if (completed == target.activeStates.size()) {
                    Timber.d("UpdateFirmware:  startUpdateIfNeeded setProgressInfo completed " + statusOwner.description + " starting timer");
                    final Timer timer = target.timer;
                    // Needs at least two phases, or this divides by zero. For example, 5 phases
                    // gives 120000 / 4 = 30000 ms.
                    final int phaseCount = FirmwarePhase.values().length - 1;
                    final long totalMillis = 2 * (((long) 60) * 1000);
                    final long delayMillis = totalMillis / phaseCount;
                    timer.schedule(new FirmwareUpdateTimerTask(statusOwner, target), delayMillis);
                }
                return Unit.INSTANCE;
            case 1:
                // The Java type of one type argument of a reflected type.
                return kotlin.reflect.jvm.ReflectJvmMapping.getJavaType(((kotlin.reflect.KType) this.subject).getArguments().get(this.index).getType());
            default:
                // Regex.find from index; no match returns null.
                return ((kotlin.text.Regex) this.subject).find((CharSequence) this.context, this.index);
        }
    }
}
