/*
 * Stand-in for the Baidu map SDK's DrivingRouteLine, which no registry serves: one driving route
 * (never found here).
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteLine {

    private final List<DrivingStep> steps = new ArrayList<>();
    private int distance;
    private int duration;

    public List<DrivingStep> getAllStep() {
        return steps;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public static class DrivingStep {

        private final List<LatLng> wayPoints = new ArrayList<>();

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }
}
