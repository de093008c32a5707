/*
 * Both entry points pass the value of d.a() to the inherited a(boolean), and the Context is
 * ignored. b() and c() both return false.
 */
package com.zallador.talsec.security;

import android.content.Context;

public final class j0 extends n {

    public final I0 d;

    public j0(I0 d, u1 u, E1 e) {
        super(u, e);
        this.d = d;
    }

    public void a() {
        a(d.a());
    }

    @Override
    public void a(Context context) {
        a(d.a());
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }
}
