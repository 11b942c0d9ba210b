/*
 * Creates threads that all share one name and one daemon flag, both fixed when the factory is
 * built; the name is null-checked on each newThread call rather than at construction.
 */
package app.threading;

import e7.NullChecks;

import java.util.concurrent.ThreadFactory;

public final class NamedDaemonThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final String name;

    public NamedDaemonThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        NullChecks.checkParameterNotNull(this.name, "$name");
        Thread thread = new Thread(runnable, this.name);
        thread.setDaemon(this.daemon);
        return thread;
    }
}
