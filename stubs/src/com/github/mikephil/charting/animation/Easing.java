/*
 * Stand-in for MPAndroidChart 3.0's Easing, which no registry serves. The stand-in chart does not
 * animate, so the option only names the curve.
 */
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInCubic
    }
}
