package unnamed;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import com.tornetra.animal_elimination.AppContext;
import com.tornetra.animal_elimination.push.PushService;
import com.tornetra.animal_elimination.push.bean.PushId;

/**
 * Push through JPush (initialised by AppContext before setup): hands this device's registration id
 * to the app, which sends it in the request header.
 */
public class PushServiceImpl implements PushService {

    public static final int TYPE_JPUSH = 1;

    @Override
    public void setup(AppContext appContext) {
        String registrationId = JPushInterface.getRegistrationID(appContext);
        if (!TextUtils.isEmpty(registrationId)) {
            appContext.setPushId(new PushId(registrationId, TYPE_JPUSH));
        }
    }
}
