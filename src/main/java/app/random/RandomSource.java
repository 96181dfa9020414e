/*
 * Adapts the java.util.Random returned by the subclass's getRandom() to d_2, and every override
 * fetches it again on each call.
 */
package app.random;

import java.util.Random;

import app.random.d_2;
import app.random.e_2;

public abstract class RandomSource extends d_2 {


    public abstract Random getRandom();


    @Override
    public int b(int i) {
        return e_2.h(getRandom().nextInt(), i);
    }


    @Override
    public double c() {
        return getRandom().nextDouble();
    }


    @Override
    public float e() {
        return getRandom().nextFloat();
    }


    @Override
    public int f() {
        return getRandom().nextInt();
    }


    @Override
    public int g(int i) {
        // Random.nextInt(i) throws IllegalArgumentException when i is not positive.
        return getRandom().nextInt(i);
    }


    @Override
    public long i() {
        return getRandom().nextLong();
    }
}
