/*
 * A Runnable that scrolls the NestedScrollView vertically to the related view's y offset, read
 * when it runs.
 */
package com.melriro.heyq.StoreDetails

import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView

internal class ScrollToRelatedView(private val yourScrollview: NestedScrollView, private val relatedView: LinearLayout) :
    Runnable {

    override fun run() {
        yourScrollview.scrollTo(0, relatedView.y.toInt())
    }
}
