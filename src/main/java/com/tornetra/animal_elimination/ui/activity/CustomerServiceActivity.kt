/*
 * Shows the customer service layout. Its back button only finishes the activity, returning to
 * whatever started it; the !! throws if the layout lacks that button.
 */
package com.tornetra.animal_elimination.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.tornetra.animal_elimination.R

/**
 * The customer service page the game opens (event 11).
 */
class CustomerServiceActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_service)
        findViewById<View>(R.id.btn_customer_service_back)!!.setOnClickListener { finish() }
    }
}
