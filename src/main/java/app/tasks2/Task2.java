/*
 * Base for named units of work: subclasses implement runOnce, and queue must be set before
 * TaskRunnerLoop runs the task.
 */
package app.tasks2;

public abstract class Task2 {
    public final String name;
    public final boolean cancelable;
    public TaskQueue queue;
    public long nextExecuteNanos;

    public Task2(String name, boolean cancelable) {
        super();
        this.name = name;
        this.cancelable = cancelable;
        // Starts at -1 until a schedule time is assigned.
        this.nextExecuteNanos = -1L;
    }

    public abstract long runOnce();

    @Override
    public final String toString() {
        return this.name;
    }
}
