/*
 * Thread factory that wraps every submitted runnable in a new PoolThread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class BackgroundThreadFactory implements ThreadFactory {

    public Thread newThread(Runnable r) {
        return new PoolThread(r);
    }

}
