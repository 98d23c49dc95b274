// Stand-in for the AMap route search's ride result; the stand-in answers drive routes only.
package com.amap.api.services.route;

public class RideRouteResult {
}
