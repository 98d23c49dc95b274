/*
 * Callback contract that receives the clicked title-area View as its only argument.
 */
package com.draralix.www.driver.interfaces;

import android.view.View;

public interface OnTitleAreaCliclkListener {
    void onTitleAreaClickListener(View titleArea);
}
