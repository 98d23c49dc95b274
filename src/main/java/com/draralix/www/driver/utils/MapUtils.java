package com.draralix.www.driver.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MapUtils {
    /**
     * Hands the destination to whichever map app handles geo: URIs.
     */
    public static void navigation(Context context, double lat, double lng, String address) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + Uri.encode(address) + ")")));
    }
}
