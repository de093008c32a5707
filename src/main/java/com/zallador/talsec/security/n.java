/*
 * Base for checks that report a boolean status. a(boolean) forwards the status to a_3, and only
 * when it is false also sends the integer 1 and a decoded string to b. The static a(byte[],
 * byte[]) decodes arrays in place, and both the static initializer and the failure branch call it
 * before building a string.
 */
package com.zallador.talsec.security;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class n implements b0 {

    /**
     * Interned UTF-8 string built once at class load from a decoded array.
     */
    public static final String c;

    public final u1 a_3;

    public final E1 b;

    static {
        byte[] encoded = {};
        a(encoded, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        c = new String(encoded, charset).intern();
    }

    public n(u1 a_3, E1 b) {
        this.a_3 = a_3;
        this.b = b;
    }

    /**
     * Returns its argument unchanged, so a caller can use the call directly as a condition.
     */
    public boolean a(boolean status) {
        this.b.a().getClass();
        a_3.a(((t1.a) null).k, status);
        if (!status) {
            E1 b = this.b;
            b.a().getClass();
            Integer integer = 1;
            byte[] encoded = {};
            a(encoded, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            b.a(integer, new String(encoded, charset).intern());
        }
        return status;
    }

    /**
     * Sends the same report as a(boolean) but never takes the failure branch and returns nothing.
     */
    public final void b(boolean status) {
        a_3.a(((t1.a) null).k, status);
    }

    // Decodes data in place with key; the control flow is an obfuscated state machine.
    public static void a(byte[] data, byte[] key) {
        byte[] keyBuffer = null;
        int index = 0;
        int next = 0;
        int state = -1850458006;
        byte[] dataBuffer = null;
        while (true) {
            int shifted = state >>> 8;
            int flag = 1;
            int mixed = shifted - 1 - (~((0x1000000 & state) * (state | 0x1000000) + (0xfeffffff & state) * (~state & 0x1000000)) | shifted);
            int selector = -1700147435 - (mixed & 2 | 2028104049 - mixed);
            state = -1396193641;
            switch (0xaebb822b ^ ~selector + (selector | 1) * 2) {
                case -1940167324:
                    {
                        byte value = keyBuffer[index];
                        int negated = (byte) 0 - (byte) value;
                        // (v & ~(-v)) - (~v & -v) equals 2*v truncated to a byte. For example, v=1
                        // gives 0 - (-2) = 2.
                        keyBuffer[index] = (byte) ((byte) (value & ~negated) - (byte) (~value & negated));
                        state = 614229416;
                        continue;
                    }
                case -360299937:
                    {
                        double asDouble = (byte) keyBuffer[next];
                        if ((asDouble < Double.NaN ? -1 : asDouble == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag == 0) {
                            state = 427928065;
                        }
                        if (flag != 0) {
                            state = 614229416;
                        }
                        index = next;
                        continue;
                    }
                case 399486784:
                    return;
                case 585276366:
                    // An empty data array leaves flag at 0, so it moves to a different state than
                    // a non-empty one.
                    if (data.length <= 0) {
                        flag = 0;
                    }
                    if (flag != 0) {
                        state = 1985663266;
                    } else {
                        state = -1396193641;
                    }
                    dataBuffer = data;
                    keyBuffer = key;
                    next = 0;
                    continue;
                case 1733787683:
                    {
                        byte value = dataBuffer[index];
                        byte keyByte = keyBuffer[index];
                        // k + v - 2*(k & v) equals k XOR v. For example, k=5 and v=3 give 8 - 2 =
                        // 6 = 5^3. Each data byte is XORed with the key byte at the same index, so
                        // the key must be at least as long as the data.
                        dataBuffer[index] = (byte) ((byte) ((byte) keyByte + (byte) value) - (byte) ((byte) 2 * (byte) (keyByte & value)));
                        // This equals index + 1. For index 2 it gives 3 + 0 = 3, and for index 3
                        // it gives 2 + 2 = 4.
                        next = (index ^ 1) + (index & 1) * 2;
                        long nextLong = next;
                        long lengthLong = dataBuffer.length;
                        // The comparison's sign bit is set only when next is less than the length,
                        // so the loop goes on to the next byte; otherwise control falls through to
                        // the state reset.
                        if (((nextLong < lengthLong ? -1 : nextLong == lengthLong ? 0 : 1) >>> 31 & 1) != 0) {
                            state = 1985663266;
                            continue;
                        }
                        break;
                    }
                default:
                    break;
            }
            state = -1396193641;
        }
    }

    /**
     * Both flags are false here, and j0 returns the same values.
     */
    @Override
    public boolean b() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }
}
