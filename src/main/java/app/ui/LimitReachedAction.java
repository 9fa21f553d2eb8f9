/*
 * Coroutine body that, when the captured limitReached flag is true, has the fragment perform
 * UpdateFirmwareAction kind 3; false does nothing. It has no suspension points, so one call runs
 * it to completion.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import com.pelmevia.intellifire.android.UpdateFirmwareFragment;

public final class LimitReachedAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Boolean limitReached;
    public final UpdateFirmwareFragment fragment;

    public LimitReachedAction(Boolean bool, UpdateFirmwareFragment listener, Continuation continuation) {
        super(2, continuation);
        this.limitReached = bool;
        this.fragment = listener;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LimitReachedAction(this.limitReached, this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure carried by the resume value is rethrown before any work is done.
        ResultKt.throwOnFailure(obj);
        Boolean limitReached = this.limitReached;
        // A null flag throws here instead of being treated as false.
        Intrinsics.checkNotNullExpressionValue(limitReached, "limitReached");
        if (limitReached.booleanValue()) {
            UpdateFirmwareFragment.performAction(this.fragment, new UpdateFirmwareAction(this.fragment, 3));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh copy bound to the given continuation and runs it at once; the
        // scope argument is cast but not otherwise used.
        return ((LimitReachedAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
