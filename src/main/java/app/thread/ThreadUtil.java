/*
 * Sets up shared threading pieces when the class is first loaded. A thread factory names each
 * thread "ThreadUT #" followed by a counter starting at 1, so the first is "ThreadUT #1". A
 * background-priority HandlerThread is started in a static initializer and handed out by
 * getWorkThread.
 */
package app.thread;

import android.os.Build;
import android.os.HandlerThread;
import android.os.Process;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadUtil {
    private static final ThreadFactory threadFactory;
    private static final BlockingQueue<Runnable> taskQueue;
    static{
        if(Build.VERSION.SDK_INT > 15){
        }
        threadFactory = new ThreadFactory(){
            // Atomic so that names stay unique when threads are created from several threads at
            // once.
            private final AtomicInteger counter = new AtomicInteger(1);
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "ThreadUT #" + counter.getAndIncrement());
            }

        };
        // A SynchronousQueue holds no tasks: each hand-off needs a thread ready to take it.
        taskQueue = new SynchronousQueue<Runnable>();
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(2, 128, 3,
                TimeUnit.SECONDS, taskQueue, threadFactory);
    }

    /**
     * The thread is already started when the class finishes loading, so its Looper can be used
     * right away.
     */
    public static HandlerThread getWorkThread(){
        return workThread;
    }
    private static final HandlerThread workThread;
    static{
        // Background priority keeps work posted here from competing with the UI thread.
        workThread = new HandlerThread("workHandler", Process.THREAD_PRIORITY_BACKGROUND);
        workThread.start();
    }
}
