/*
 * The info text comes from the dm_info format string with three arguments: the channel, the
 * version name and the Android id. Both buttons hand the clicked view to the caller's listener
 * before dismissing the dialog.
 */
package com.tornetra.animal_elimination.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.utils.ChannelHelper
import com.tornetra.animal_elimination.utils.DeviceInfoUtils

/**
 * Debug-mode dialog: shows the channel, version and device id; each button runs its listener and
 * closes the dialog.
 */
class DMDialog(activity: Activity, private val confirmListener: View.OnClickListener,
               private val hideListener: View.OnClickListener) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_dm)
        // Read in onCreate, which a Dialog runs once, on its first show. A channel saved after
        // that appears only in a newly built dialog.
        findViewById<TextView>(R.id.tv_dm_info)!!.text = context.getString(R.string.dm_info,
            ChannelHelper.getChannel(), DeviceInfoUtils.getVersionName(), DeviceInfoUtils.getUniqueId())
        findViewById<View>(R.id.btn_dm_confirm)!!.setOnClickListener {
            // The listener runs before dismiss, so it still sees the dialog open.
            confirmListener.onClick(it)
            dismiss()
        }
        findViewById<View>(R.id.btn_dm_hide)!!.setOnClickListener {
            hideListener.onClick(it)
            dismiss()
        }
    }
}
