// Stand-in for the AMap search along a route: the callback and search types that the screens name; nothing here searches.
package com.amap.api.services.routepoisearch;

public class RoutePOISearch {

    public interface OnRoutePOISearchListener {

        void onRoutePoiSearched(RoutePOISearchResult result, int rCode);
    }

    public enum RoutePOISearchType {
        TypeGasStation, TypeATM, TypeToilet
    }
}
