package com.tornetra.animal_elimination.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Hands its extras (justShowStart, startFromNotify, notificationType) to MainGameActivity, which
 * gets them in onNewIntent when it is already running, and finishes.
 */
class TransferActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val target = Intent(this, MainGameActivity::class.java).putExtras(intent)
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(target)
        finish()
    }
}
