package com.app.meiyuan.dowload;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Thread pools for background work; downloads run one at a time on the single pool. */
public class ThreadManager {
    private static ThreadPoolProxy singlePool;

    public static synchronized ThreadPoolProxy getSinglePool() {
        if (singlePool == null) {
            singlePool = new ThreadPoolProxy(1);
        }
        return singlePool;
    }

    public static class ThreadPoolProxy {
        private final ThreadPoolExecutor pool;

        ThreadPoolProxy(int size) {
            pool = new ThreadPoolExecutor(size, size, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        }

        public void execute(Runnable task) {
            if (task != null) {
                pool.execute(task);
            }
        }

        /** Takes a task that has not started yet off the queue. */
        public void cancel(Runnable task) {
            if (task != null) {
                pool.remove(task);
            }
        }
    }
}
