/*
 * Measures wall-clock time between start and stop in milliseconds. A ThreadLocal hands each thread
 * its own instance, so threads don't overwrite each other's readings.
 */
package app.timing;

public class StopWatch {
    private long startTime = 0;
    private long endTime = 0;

    static ThreadLocal<StopWatch> stopWatchThreadLocal = new ThreadLocal<StopWatch>(){
        @Override
        protected StopWatch initialValue() {
            return new StopWatch();
        }
    };

    /**
     * Gives a meaningful value only after stop; for example, start at 1000 and stop at 1250 gives
     * 250. Before stop, endTime is still 0 and the result is negative.
     */
    public long getElapsed(){
        return endTime - startTime;
    }

    public StopWatch(){
        this(0);
    }
    /**
     *
     * @param ignore initial start time in milliseconds
     */
    public StopWatch(long ignore){
        this.startTime = ignore;
    }

    public void stop(){
        this.endTime = System.currentTimeMillis();
    }

    public void start(){
        this.startTime = System.currentTimeMillis();
    }
}
