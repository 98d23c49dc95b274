// Stand-in for the AMap search-along-route result; the stand-in produces none.
package com.amap.api.services.routepoisearch;

import java.util.List;

public interface RoutePOISearchResult {

    List<RoutePOIItem> getRoutePois();

    RoutePOISearchQuery getQuery();
}
