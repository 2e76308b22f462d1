// Stands in for Android-PickerView's TimePickerView (renamed f.b_2; the library is not served): shows
// a date choice in a dialog with the platform's DatePicker and reports the confirmed day, at
// midnight, to the options' listener. Hour, minute and second columns are not offered.
package com.bigkoo.pickerview.f;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.bigkoo.pickerview.c.a_2;

import java.util.Calendar;

public class b_2 {
    private final a_2 a;

    public b_2(a_2 options) {
        a = options;
    }

    /** Shows the picker. */
    public void i() {
        Context context = a.B;
        final DatePicker picker = new DatePicker(context);
        if (a.g != null) {
            picker.setMinDate(a.g.getTimeInMillis());
        }
        if (a.h != null) {
            picker.setMaxDate(a.h.getTimeInMillis());
        }
        Calendar date = a.f != null ? a.f : Calendar.getInstance();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(picker)
                .setCancelable(a.k)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(a.E != null ? a.E : context.getString(android.R.string.ok), (dialog, which) -> {
                    if (a.a != null) {
                        Calendar chosen = Calendar.getInstance();
                        chosen.clear();
                        chosen.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        a.a.a(chosen.getTime(), null);
                    }
                });
        if (a.D != null) {
            builder.setTitle(a.D);
        }
        // The dialog is shown but not kept, so unlike the real picker there is no dismiss or
        // isShowing to close it or ask after it.
        builder.show();
    }
}
