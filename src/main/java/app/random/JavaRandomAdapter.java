/*
 * Adapts a java.util.Random, which subclasses supply through getDelegate, to the Kotlin Random API
 * by passing each int draw to it.
 */
package app.random;

import kotlin.random.Random;

public abstract class JavaRandomAdapter extends Random {
    public abstract java.util.Random getDelegate();

    @Override
    public int nextBits(int bitCount) {
        // Draws a full 32-bit int and keeps only its top bitCount bits.
        return kotlin.random.RandomKt.takeUpperBits(getDelegate().nextInt(), bitCount);
    }

    @Override
    public int nextInt() {
        return getDelegate().nextInt();
    }

    @Override
    public int nextInt(int until) {
        return getDelegate().nextInt(until);
    }
}
