// Stands in for Android-PickerView's PickerOptions (renamed c.a_2; the library is not served): the
// options that the time picker builder com.bigkoo.pickerview.b.a_2 collects, under the field names
// it writes.
package com.bigkoo.pickerview.c;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.d.e_2;

import java.util.Calendar;

public class a_2 {
    /** Kind of picker; 2 is the time picker. */
    public final int pickerType;

    public Context B;
    /** Told the confirmed time. */
    public e_2 a;
    /** Selected date; null selects today. */
    public Calendar f;
    /** First and last date that can be chosen; null leaves that end open. */
    public Calendar g;
    public Calendar h;
    /** Closable without a choice (back key, touch outside). */
    public boolean k = true;
    /** Title. */
    public String D;
    /** Text of the confirm button; null keeps the platform's "OK". */
    public String E;
    // Set by the builder, not used by the dialog stand-in (it always shows year, month and day):
    // shown columns (e), column labels year to seconds (m to r), label (C), text colors outside
    // and at the center (F, J), text size (G), divider color (H), start year (I), wheel background
    // (L), visible items (M), cyclic (S), decor enabled (T), label at the center only (U), decor
    // view (z)
    public boolean[] e = {true, true, true, false, false, false};
    public String m;
    public String n;
    public String o;
    public String p;
    public String q;
    public String r;
    public String C;
    public int F;
    public int G;
    public int H;
    public int I;
    public int J;
    public int L;
    public int M;
    public boolean S;
    public boolean T;
    public boolean U;
    public ViewGroup z;

    public a_2(int pickerType) {
        this.pickerType = pickerType;
    }
}
