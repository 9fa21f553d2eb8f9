/*
 * Holds the state of UpdateFirmwareFragment.resumeUpdate between suspensions: the result delivered
 * on resume, the label, and two saved values. On resume, invokeSuspend records the result and
 * calls resumeUpdate again with this same object, which reads and updates these fields.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.pelmevia.intellifire.android.UpdateFirmwareFragment;

public final class UpdateFirmwareContinuation extends ContinuationImpl {

    public UpdateFirmwareFragment updateFragment;
    public CharSequence message;
    public Object result;
    public int label;
    public final UpdateFirmwareFragment fragment;

    public UpdateFirmwareContinuation(UpdateFirmwareFragment fragment, Continuation completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label on each resume lets resumeUpdate tell this call apart from
        // a first entry.
        this.label |= Integer.MIN_VALUE;
        return this.fragment.resumeUpdate(this);
    }
}
