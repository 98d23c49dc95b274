/*
 * Keeps link loads inside the WebView, and shows an HTML string as UTF-8 with no base URL.
 */
package com.draralix.www.driver.utils.expand

import android.webkit.WebView
import android.webkit.WebViewClient

fun initWebView(webView: WebView) {
    webView.webViewClient = WebViewClient()
}

fun WebView.bindWebContent(content: String) =
    loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
