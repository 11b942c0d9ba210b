/*
 * Drains tasks from one TaskRunner on the current thread until nextTask returns null. Each task is
 * taken while holding the runner's lock, then run through TaskRunner.runTask outside it. At FINE
 * level each run is logged with its duration. If a task throws, the loop resubmits itself to the
 * backend executor, so draining goes on in another thread while the exception ends this one.
 */
package app.tasks2;

import tasklog.TaskLogs;

import java.util.Objects;
import java.util.logging.Level;

public final class TaskRunnerLoop implements Runnable {
    public final TaskRunner runner;

    public TaskRunnerLoop(TaskRunner runner) {
        super();
        this.runner = runner;
    }

    @Override
    public final void run() {
        while (true) {
            Task2 task;
            // Only taking the next task holds the runner's lock; tasks run unlocked, so other
            // threads can schedule meanwhile.
            synchronized (this.runner) {
                task = this.runner.nextTask();
            }
            if (task == null) {
                return;
            }
            TaskQueue queue = task.queue;
            // A task without a queue fails here with NullPointerException before it runs.
            Objects.requireNonNull(queue);
            TaskRunner runner = this.runner;
            boolean loggable = TaskRunner.logger.isLoggable(Level.FINE);

            // start stays -1 unless FINE logging is on, and it is only read in that case.
            long start = -1L;
            if (loggable) {
                start = System.nanoTime();
                TaskLogs.log(task, queue, "starting");
            }

            try {
                TaskRunner.runTask(runner, task);
            } catch (Throwable e) {
                try {
                    // Hand the loop to another thread before rethrowing
                    TaskBackend backend = runner.backend;
                    backend.executor.execute(this);
                    throw e;
                } finally {
                    // The failure is logged after the loop has been resubmitted, and the exception
                    // still propagates.
                    if (loggable) {
                        TaskLogs.log(task, queue,
                                "failed a run in " + TaskLogs.formatDuration(System.nanoTime() - start));
                    }
                }
            }

            if (loggable) {
                TaskLogs.log(task, queue,
                        "finished run in " + TaskLogs.formatDuration(System.nanoTime() - start));
            }
        }
    }
}
