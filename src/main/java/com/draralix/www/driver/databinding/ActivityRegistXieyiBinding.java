/*
 * Holds the layout's WebView in a final field, assigned once by a subclass through the protected
 * constructor.
 */
package com.draralix.www.driver.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;

public abstract class ActivityRegistXieyiBinding extends ViewDataBinding {
  public final WebView webView;

  protected ActivityRegistXieyiBinding(View _root, WebView webView) {
    super(_root);
    this.webView = webView;
  }
}
