/*
 * Builds the new-version prompt from one Config: the version name and size are formatted into
 * string resources, and the two buttons get the caller's listeners unchanged. showDialog and
 * closeDialog simply wrap show and dismiss.
 */
package com.tornetra.animal_elimination.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.http.bean.CheckUpdateResponse

/**
 * New-version dialog: version and size, a close and an update button. Only the close listener
 * decides whether it closes.
 */
class UpdateDialog(activity: Activity, private val config: CheckUpdateResponse.Config,
                   private val closeListener: View.OnClickListener,
                   private val updateListener: View.OnClickListener) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_update)
        // Back presses and taps outside do nothing, so the prompt ends only through closeDialog or
        // dismiss.
        setCancelable(false)
        findViewById<TextView>(R.id.tv_update_version)!!.text = context.getString(R.string.update_version, config.versionName)
        findViewById<TextView>(R.id.tv_update_size)!!.text = context.getString(R.string.update_size, config.size)
        findViewById<View>(R.id.btn_update_close)!!.setOnClickListener(closeListener)
        // No dismiss is attached to either button, so the update button leaves the dialog open
        // unless its listener calls closeDialog.
        findViewById<View>(R.id.btn_update_confirm)!!.setOnClickListener(updateListener)
    }

    fun showDialog() {
        show()
    }

    fun closeDialog() {
        dismiss()
    }
}
