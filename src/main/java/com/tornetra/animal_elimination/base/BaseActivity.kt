package com.tornetra.animal_elimination.base

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.utils.PermissionFragment

/**
 * Sets the layout from getLayoutId between the beforeContentView and init hooks.
 */
abstract class BaseActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        beforeContentView()
        setContentView(getLayoutId())
        init(savedInstanceState)
    }

    open fun beforeContentView() {
    }

    abstract fun getLayoutId(): Int

    abstract fun init(savedInstanceState: Bundle?)

    fun toast(text: String?) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    fun toast(@StringRes resId: Int) {
        toast(getString(resId))
    }

    /**
     * Finds the page of this class inside the fragment_main navigation host, or null.
     */
    fun <T : Fragment> getFragment(activity: Activity, clazz: Class<T>): T? {
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment_main)
        return host?.childFragmentManager?.fragments?.firstOrNull { clazz.isInstance(it) }?.let { clazz.cast(it) }
    }

    /**
     * Opens this app's settings page through the permission fragment, whose pending request
     * checks the permissions again on return.
     */
    fun startAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
        PermissionFragment.getInstance(this).launchSettingsIntent(intent)
    }
}
