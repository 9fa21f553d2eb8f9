package app.executor;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();
    // The name the task helpers read it by.
    public static final Executor directExecutor = INSTANCE;

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
