// Stand-in for the AMap search-along-route query.
package com.amap.api.services.routepoisearch;

public interface RoutePOISearchQuery {

    RoutePOISearch.RoutePOISearchType getSearchType();
}
