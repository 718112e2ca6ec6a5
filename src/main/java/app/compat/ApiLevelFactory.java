/*
 * Returns o5.b_2 when a_2.a is non-null and below 34; otherwise, including null, it returns
 * p5.a_2.
 */
package app.compat;

import app.compat.a_2;

import o5.d_2;

public class ApiLevelFactory extends k5.b_2 {
    @Override
    public final d_2 b() {
        Integer sdkInt = a_2.a;
        return sdkInt != null && sdkInt.intValue() < 34 ? new o5.b_2() : new p5.a_2();
    }
}
