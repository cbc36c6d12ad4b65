/*
 * An elastic ease-out curve computed as 2^(-10t)·sin((t−s)·2π/period)+1.
 */
package com.fennolor.Utils.animation;

import android.view.animation.Interpolator;

public class ElasticOutInterpolator implements Interpolator {

    private float period=0.3f;

    public ElasticOutInterpolator(float period) {
        this.period=period;
    }

    @Override
    public float getInterpolation(float input) {
        // Setting s to period/4 makes the sine phase -π/2 at t=0, so the output starts at 1·(-1)+1
        // = 0; at t=1 the 2^-10 factor leaves about 1.
        float s =(period/4.0f);
        return (float)(Math.pow(2, -10 * input) * Math.sin((input - s) * (2 * Math.PI) / period) + 1);
    }
}
