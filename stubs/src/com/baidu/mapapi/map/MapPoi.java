/*
 * Stand-in for the Baidu map SDK's MapPoi, which no registry serves. The stand-in map has no
 * points of interest, so none is ever clicked.
 */
package com.baidu.mapapi.map;

public final class MapPoi {
}
