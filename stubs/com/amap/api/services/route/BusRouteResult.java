// Stand-in for the AMap search SDK's BusRouteResult (a type only: bus routes are never searched).
package com.amap.api.services.route;

public class BusRouteResult {
}
