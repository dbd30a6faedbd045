/*
 * Builds one d1_2 value at class initialization from ten y_2 arguments, with null in the first,
 * fourth, sixth and ninth slots and 297 and null at the end. It exposes that value through a
 * static field and a getter.
 */
package app.colors;

import androidx.compose.ui.text.font.c_2;
import androidx.compose.ui.text.font.i_2;

import g4.x_2;

import u2.w1_2;

import u3.y_2;

import v1.d1_2;

public abstract class DefaultTypography {
    
    /**
     * Every y_2 call passes the same trailing 16645976 and null, and they differ only in the two
     * x_2.e values, the choice of i_2.e.c() or i_2.e.d(), and the x_2.c value. The last call also
     * differs in its first argument, which wraps w1_2.b.h() in w1_2.m with 0.8f, three zeros, 14
     * and null. A slot's meaning comes from its position in d1_2, so inserting or removing an
     * argument shifts every later one.
     */
    public static final d1_2 typography = new d1_2(null, new y_2(w1_2.b.h(), x_2.e(32), i_2.e.c(), null, null, c_2.b.a(), null, x_2.c(0.18D), null, null, null, 0L, null, null, null, 0, 0, x_2.e(32), null, null, null, 0, 0, null, 16645976, null), new y_2(w1_2.b.h(), x_2.e(24), i_2.e.c(), null, null, c_2.b.a(), null, x_2.c(0.18D), null, null, null, 0L, null, null, null, 0, 0, x_2.e(32), null, null, null, 0, 0, null, 16645976, null), null, new y_2(w1_2.b.h(), x_2.e(28), i_2.e.d(), null, null, c_2.b.a(), null, x_2.c(0.25D), null, null, null, 0L, null, null, null, 0, 0, x_2.e(40), null, null, null, 0, 0, null, 16645976, null), null, new y_2(w1_2.b.h(), x_2.e(20), i_2.e.c(), null, null, c_2.b.a(), null, x_2.c(0.15D), null, null, null, 0L, null, null, null, 0, 0, x_2.e(24), null, null, null, 0, 0, null, 16645976, null), new y_2(w1_2.b.h(), x_2.e(16), i_2.e.c(), null, null, c_2.b.a(), null, x_2.c(0.15D), null, null, null, 0L, null, null, null, 0, 0, x_2.e(24), null, null, null, 0, 0, null, 16645976, null), null, new y_2(w1_2.b.h(), x_2.e(16), i_2.e.d(), null, null, c_2.b.a(), null, x_2.c(0.15D), null, null, null, 0L, null, null, null, 0, 0, x_2.e(24), null, null, null, 0, 0, null, 16645976, null), new y_2(w1_2.b.h(), x_2.e(14), i_2.e.d(), null, null, c_2.b.a(), null, x_2.c(0.25D), null, null, null, 0L, null, null, null, 0, 0, x_2.e(20), null, null, null, 0, 0, null, 16645976, null), new y_2(w1_2.b.h(), x_2.e(16), i_2.e.c(), null, null, c_2.b.a(), null, x_2.c(0.15D), null, null, null, 0L, null, null, null, 0, 0, x_2.e(24), null, null, null, 0, 0, null, 16645976, null), new y_2(w1_2.b.h(), x_2.e(12), i_2.e.d(), null, null, c_2.b.a(), null, x_2.c(0.4D), null, null, null, 0L, null, null, null, 0, 0, x_2.e(16), null, null, null, 0, 0, null, 16645976, null), new y_2(w1_2.m(w1_2.b.h(), 0.8f, 0.0f, 0.0f, 0.0f, 14, null), x_2.e(12), i_2.e.c(), null, null, c_2.b.a(), null, x_2.c(0.4D), null, null, null, 0L, null, null, null, 0, 0, x_2.e(16), null, null, null, 0, 0, null, 16645976, null), 297, null);
    
    /**
     * Returns the single instance built at class initialization, so every caller shares the same
     * object.
     */
    public static final d1_2 getTypography() { return typography; }
}
