/*
 * Stand-in for the Baidu map SDK's WalkingRouteResult, which no registry serves.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
