package app.core;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * One request to the messenger service. Its pending result completes when the reply arrives.
 */
public class MessengerRequest {
    public final TaskCompletionSource<Object> completion = new TaskCompletionSource<>();
}
