/*
 * Adds methods to the main home activity that hide or show its bottom panel; GONE also frees the
 * panel's layout space, unlike INVISIBLE.
 */
package com.elrovex.zgyj.extension

import android.view.View
import android.widget.LinearLayout
import com.galrero.pbmobile.home.PbFirstMainActivity
import com.elrovex.zgyj.R

fun PbFirstMainActivity.hideBottomMenu() {
    findViewById<LinearLayout>(R.id.llayout_bottom_panel).visibility = View.GONE
}

fun PbFirstMainActivity.showBottomMenu() {
    findViewById<LinearLayout>(R.id.llayout_bottom_panel).visibility = View.VISIBLE
}
