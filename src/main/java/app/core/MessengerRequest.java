package app.core;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * One request to the messenger service. Its pending result completes when the reply arrives.
 */
public class MessengerRequest {
    public final Completion completion = new Completion();

    /**
     * Completes the request; result is the pending result the caller gets.
     */
    public static final class Completion extends TaskCompletionSource<Object> {
        public final Task<Object> result = getTask();
    }
}
