/*
 * Stores a value together with the elapsedRealtime of its last set. getValue compares that age
 * against interval, while takeValue ignores age. All state is read and written inside synchronized
 * methods, and get and set delegate to them.
 */
package xyz.welnolix.android.utils;

import android.os.SystemClock;

/**
 * Holds one value for a given time. getValue() (or get()) gives the value only while it is younger
 * than the interval, and null once it is older; takeValue() gives whatever is held, however old.
 * setValue() (or set()) stores a value and starts its time again.
 */
public class IntervalData<T> {
    private final long interval;
    private T value;
    /**
     * Set on every setValue, a null value included, so storing null also restarts the time.
     */
    private long setAt;

    public IntervalData(long intervalMillis) {
        this.interval = intervalMillis;
    }

    public synchronized T getValue() {
        // elapsedRealtime keeps counting through sleep and is not affected by wall-clock changes.
        // With an interval of 1000, a value set at 5000 is returned up to 5999 and is null from
        // 6000 on.
        if (value == null || SystemClock.elapsedRealtime() - setAt >= interval) {
            return null;
        }
        return value;
    }

    public synchronized void setValue(T value) {
        this.value = value;
        this.setAt = SystemClock.elapsedRealtime();
    }

    public synchronized T takeValue() {
        return value;
    }

    public T get() {
        return getValue();
    }

    public void set(T value) {
        setValue(value);
    }
}
