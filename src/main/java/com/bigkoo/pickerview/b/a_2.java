/*
 * Collects picker settings on one held object through chained setters, then builds the picker from
 * it. The constructor creates that object with the argument 2 and stores the context and listener
 * on it. Each later setter writes its arguments into fields of that object and returns this, so
 * calls can come in any order, and a repeated call for the same field overwrites the earlier
 * value. a() passes the held object itself to a new b_2, so calling a() twice passes the same
 * object both times.
 */
package com.bigkoo.pickerview.b;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.d.e_2;
import com.bigkoo.pickerview.f.b_2;

import java.util.Calendar;

/**
 * 时间选择构造器
 */
public class a_2 {
    /**
     * Shared by every setter and handed over whole in a().
     */
    private com.bigkoo.pickerview.c.a_2 a;

    public a_2(Context context, e_2 listener) {
        a = new com.bigkoo.pickerview.c.a_2(2);
        a.B = context;
        a.a = listener;
    }

    public a_2 a(boolean[] type) {
        a.e = type;
        return this;
    }

    public a_2 b(String label) {
        a.C = label;
        return this;
    }

    public a_2 c(boolean cyclic) {
        a.S = cyclic;
        return this;
    }

    public a_2 d(int textColorOut) {
        a.F = textColorOut;
        return this;
    }

    public a_2 e(int textColorCenter) {
        a.J = textColorCenter;
        return this;
    }

    public a_2 f(int dividerColor) {
        a.H = dividerColor;
        return this;
    }

    public a_2 g(int bgColorWheel) {
        a.L = bgColorWheel;
        return this;
    }

    public a_2 a(String textContentTitle) {
        a.D = textContentTitle;
        return this;
    }

    public a_2 b(int textSize) {
        a.G = textSize;
        return this;
    }

    public a_2 c(String textContentSubmit) {
        a.E = textContentSubmit;
        return this;
    }

    public a_2 d(boolean decorEnabled) {
        a.T = decorEnabled;
        return this;
    }

    public a_2 a(ViewGroup decor) {
        a.z = decor;
        return this;
    }

    public a_2 b(boolean cancelable) {
        a.k = cancelable;
        return this;
    }

    public a_2 c(int itemsVisible) {
        a.M = itemsVisible;
        return this;
    }

    /**
     * Both Calendar references are stored as passed, with no comparison between them and no copy
     * made here.
     */
    public a_2 a(Calendar startDate, Calendar endDate) {
        a.g = startDate;
        a.h = endDate;
        return this;
    }

    public a_2 a(Calendar date) {
        a.f = date;
        return this;
    }

    /**
     * The six labels land in fields m through r in argument order.
     */
    public a_2 a(String label1, String label2, String label3, String label4, String label5, String label6) {
        a.m = label1;
        a.n = label2;
        a.o = label3;
        a.p = label4;
        a.q = label5;
        a.r = label6;
        return this;
    }

    public a_2 a(boolean label) {
        a.U = label;
        return this;
    }

    public a_2 a(int startYear) {
        a.I = startYear;
        return this;
    }

    public b_2 a() {
        return new b_2(a);
    }
}
