/*
 * Lets Kotlin code set a click handler as a lambda that takes no View.
 */
package com.draralix.www.zhulishitidian.utils.expand

import android.view.View

fun View.setOnClick(onClick: () -> Unit) = setOnClickListener { onClick() }
