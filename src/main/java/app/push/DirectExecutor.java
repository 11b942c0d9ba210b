/*
 * Executor that runs each runnable at once on the calling thread, before execute returns.
 */
package app.push;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public final void execute(final Runnable runnable) {
        runnable.run();
    }
}
