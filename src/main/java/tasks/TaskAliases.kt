package tasks

import app.executor.DirectExecutor
import com.google.android.gms.tasks.Task

// The task helpers name the library's task type by the role it plays for them.
typealias TaskImpl<TResult> = Task<TResult>
typealias AbstractTask<TResult> = Task<TResult>

// Listeners the helpers attach run directly on the thread that completes the task.
typealias TaskExecutorHolder = DirectExecutor
