// Stand-in for the AMap search SDK's PoiItemDetail (a type only: details are never searched).
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
