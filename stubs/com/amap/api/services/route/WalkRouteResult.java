// Stand-in for the AMap search SDK's WalkRouteResult (a type only: walking routes are never searched).
package com.amap.api.services.route;

public class WalkRouteResult {
}
