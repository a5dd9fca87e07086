/*
 * Runs runtime permission requests from a view-less fragment attached to the activity, so results
 * come back through the fragment's own callbacks. getInstance reuses the fragment by tag, and
 * requestPermissionsWithCallbacks stores the listeners and the pending request before asking the
 * system. onRequestPermissionsResult sends the outcome either to the denied callback or to the
 * result listener. A settings screen opened with launchSettingsIntent reports back to the pending
 * request in onActivityResult, and the lifecycle overrides forward to the analytics helper.
 */
package com.tornetra.animal_elimination.utils

import android.app.Activity
import android.app.Fragment
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class PermissionFragment : Fragment() {

    /**
     * Receives true only when every requested permission was granted.
     */
    private var resultListener: ((Boolean) -> Unit)? = null
    private var deniedCallback: PermissionDeniedCallback? = null

    /**
     * Kept so the return from the settings screen can be handed back to the same request.
     */
    private var pendingRequest: PermissionRequest? = null

    companion object Factory {
        private const val REQUEST_CODE_PERMISSIONS = 23742
        private const val REQUEST_CODE_SETTINGS = 11432
        private const val TAG = "EasyPermission:PermissionFragment"

        /**
         * Returns the fragment already registered under TAG or adds a new one, so an activity
         * shares one instance and its stored callbacks.
         */
        fun getInstance(activity: Activity): PermissionFragment {
            var permissionFragment: PermissionFragment? =
                    activity.fragmentManager.findFragmentByTag(TAG) as PermissionFragment?
            if (permissionFragment == null) {
                permissionFragment = PermissionFragment()
                activity.fragmentManager
                        .beginTransaction()
                        .add(permissionFragment, TAG)
                        .commitAllowingStateLoss()
                // Runs the add immediately, so the returned fragment is already attached and can
                // call requestPermissions right away.
                activity.fragmentManager.executePendingTransactions()
            }
            return permissionFragment
        }
    }

    fun requestPermissionsWithCallbacks(denies: List<String>, resultListener: ((Boolean) -> Unit)?,
                                        deniedCallback: PermissionDeniedCallback?,
                                        request: PermissionRequest) {
        this.resultListener = resultListener
        this.deniedCallback = deniedCallback
        this.pendingRequest = request
        // The request code lets onRequestPermissionsResult ignore results that belong to other
        // requests.
        requestPermissions(denies.toTypedArray(), REQUEST_CODE_PERMISSIONS)
    }

    fun launchSettingsIntent(intent: Intent) {
        startActivityForResult(intent, REQUEST_CODE_SETTINGS)
    }

    /**
     * Ends the flow as denied without making a new system request.
     */
    fun notifyDenied() {
        this.resultListener?.invoke(false)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CODE_PERMISSIONS) {
            return
        }

        // Pairs each result with the permission at the same index. For example, permissions [A, B]
        // with results [GRANTED, DENIED] give [B].
        val deniedPermissions = mutableListOf<String>()
        grantResults.forEachIndexed { index, grantResult ->
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permissions[index])
            }
        }

        // Callback to permission denied flow if there is.
        if (!deniedPermissions.isNullOrEmpty() && deniedCallback != null) {
            // A denied permission whose rationale is no longer offered counts as denied for good.
            // The first such permission sends every denied permission to deniedCallback and
            // returns, so the listener is not called.
            deniedPermissions.forEach {
                if (!shouldShowRequestPermissionRationale(it)) {
                    deniedCallback?.onDenied(deniedPermissions.toTypedArray(), activity)
                    return@onRequestPermissionsResult
                }
            }
        }

        // Permission flow complete, continue the request chain.
        this.resultListener?.invoke(deniedPermissions.isEmpty())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CODE_SETTINGS) {
            return
        }

        // resultCode and data are not looked at; the pending request is given only the activity.
        pendingRequest?.handleSettingsResult(activity)
    }

    fun hasPermission(permission: String): Boolean {
        // Below API 23 this is always true because permissions are granted at install. Otherwise
        // it is true when the permission is granted or when isPermissionRevokedByPolicy reports
        // it.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
                || (activity.packageManager.isPermissionRevokedByPolicy(permission, activity.packageName))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so the stored listeners and pending
        // request survive.
        retainInstance = true
    }

    override fun onDestroy() {

        super.onDestroy()
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onResume() {
        super.onResume()
        SensorsDataAutoTrackHelper.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
