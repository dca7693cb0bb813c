/*
 * Stand-in for the Baidu map SDK's DrivingRouteResult, which no registry serves: a not-found
 * answer has no route lines.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DrivingRouteResult extends SearchResult {

    private List<DrivingRouteLine> routeLines;

    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }
}
