/*
 * Checks whether a service is running by scanning ActivityManager's list of running services for a
 * class name; one static method, no state.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class ServiceStateHelper {

    private ServiceStateHelper() {
    }

    /**
     * True when a running service has this class name, given in full or as the simple name.
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            String className = info.service.getClassName();
            // Matches an exact class name or a dot-prefixed suffix: UpdateApkService matches
            // a.b.UpdateApkService, but a.b.MyUpdateApkService fails both tests because the dot is
            // part of the suffix.
            if (className.equals(serviceName) || className.endsWith("." + serviceName)) {
                return true;
            }
        }
        return false;
    }
}
