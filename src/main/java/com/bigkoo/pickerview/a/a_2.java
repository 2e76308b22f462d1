package com.bigkoo.pickerview.a;

import java.util.List;

/**
 * Wheel adapter over a list of items.
 *
 * @param <T> the element type
 */
public class a_2<T> implements d.c.a.a_2 {

    // items
    private List<T> a;

    /**
     * Constructor
     *
     * @param items the items
     */
    public a_2(List<T> items) {
        // The list is kept, not copied, so later changes to it show in the wheel.
        this.a = items;
    }

    @Override
    public Object getItem(int index) {
        // An out-of-range index yields an empty string rather than an exception.
        if (index >= 0 && index < a.size()) {
            return a.get(index);
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        return a.size();
    }
}
