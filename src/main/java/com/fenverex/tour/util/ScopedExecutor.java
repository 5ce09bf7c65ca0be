package com.fenverex.tour.util;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Decorates an executor to ensure that tasks submitted to the executor are not run after
 * {@link #shutdown()} has been called.
 */
public final class ScopedExecutor implements Executor {
    private final Executor executor;
    private final AtomicBoolean shutdown = new AtomicBoolean();

    public ScopedExecutor(final Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(final Runnable command) {
        // Checked twice: here so nothing is queued after shutdown, and inside the task because
        // work queued earlier may start later. A task already running when shutdown is called
        // still finishes.
        if (shutdown.get()) {
            return;
        }
        executor.execute(() -> {
            if (shutdown.get()) {
                return;
            }
            command.run();
        });
    }

    /**
     * After this method is called, any pending or future tasks submitted to this
     * executor will not be run.
     */
    public final void shutdown() {
        // Never reset; once shut down, this wrapper stays inert.
        shutdown.set(true);
    }
}
