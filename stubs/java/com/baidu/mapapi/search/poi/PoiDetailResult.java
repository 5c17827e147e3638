/*
 * Stand-in for the Baidu map SDK's PoiDetailResult (com.baidu.mapapi.search.poi): the parameter
 * type of the detail callback, which the stand-in search never calls (no detail search is made).
 */
package com.baidu.mapapi.search.poi;

public final class PoiDetailResult {
}
