// Stands in for Android-PickerView's OnTimeSelectListener (renamed d.e_2; the library is not
// served): told the time the user confirmed.
package com.bigkoo.pickerview.d;

import android.view.View;

import java.util.Date;

public interface e_2 {
    /**
     * @param date the chosen time
     * @param v    the view the picker was shown for, or null
     */
    void a(Date date, View v);
}
