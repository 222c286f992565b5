package unnamed;

/**
 * A background thread of the pool.
 */
public final class PoolThread extends Thread {
    public PoolThread(Runnable runnable) {
        super(runnable);
        // Daemon, so a pool thread still running never keeps the process's JVM from exiting.
        setDaemon(true);
    }
}
