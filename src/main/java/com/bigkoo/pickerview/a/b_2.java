package com.bigkoo.pickerview.a;

/**
 * Numeric Wheel adapter.
 */
public class b_2 implements d.c.a.a_2 {

    // 最小值
    private int a;
    // 最大值
    private int b;

    /**
     * Constructor
     *
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public b_2(int minValue, int maxValue) {
        this.a = minValue;
        this.b = maxValue;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // Example: min 1, max 12 gives 12 items; index 0 is 1 and index 11 is 12.
            return a + index;
        }
        // An out-of-range index yields 0.
        return 0;
    }

    @Override
    public int getItemsCount() {
        // Both ends are inclusive. A max below the min gives a count of zero or less.
        return b - a + 1;
    }
}
