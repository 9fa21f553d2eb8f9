/*
 * Coroutine frame that, when resumed, calls ApplianceErrorViewModel.loadErrorText again with
 * itself.
 */
package app.firmware;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for ApplianceErrorViewModel.loadErrorText. It keeps the resumed result and the
 * state label between calls.
 */
public final class LoadErrorTextContinuation extends ContinuationImpl {

    public ApplianceErrorViewModel context;

    public final ApplianceErrorViewModel viewModel;

    public Object result;

    public int label;

    public LoadErrorTextContinuation(ApplianceErrorViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags the label so that loadErrorText treats this frame as a
        // resumption and reuses it instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadErrorText(this);
    }
}
