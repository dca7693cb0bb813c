/*
 * Stand-in for MPAndroidChart 3.0's Description, which no registry serves. The stand-in chart
 * draws no description.
 */
package com.github.mikephil.charting.components;

public class Description {
}
