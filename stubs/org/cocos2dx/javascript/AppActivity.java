// Stand-in for the Cocos2d-x game page AppActivity (org.cocos2dx), which is not served: a plain
// fragment in place of the game. It records the calls made on it, in order, in getCalls(), and
// posts CocosEvent(1) (game loaded) through EventBus once its view is up.
package org.cocos2dx.javascript;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.cocos2dx.event.CocosEvent;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppActivity extends Fragment {

    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    public List<String> getCalls() {
        return calls;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Cocos2dxHelper.init(requireActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setText("GAME");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF2E7D32);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(() -> EventBus.getDefault().post(new CocosEvent(1)));
    }

    public void onGameBackPressed() {
        calls.add("onGameBackPressed");
    }

    public void backFromIdiomAnswer() {
        calls.add("backFromIdiomAnswer");
    }

    public void onTurntableNotification() {
        calls.add("onTurntableNotification");
    }

    public void onAccelerateNotification() {
        calls.add("onAccelerateNotification");
    }

    public void onCouponNotification() {
        calls.add("onCouponNotification");
    }

    public void showNewVersionTips() {
        calls.add("showNewVersionTips");
    }

    public void bindWechatSuccess() {
        calls.add("bindWechatSuccess");
    }

    public void bindWechatFailed() {
        calls.add("bindWechatFailed");
    }

    public void replayGameMusic() {
        calls.add("replayGameMusic");
    }

    public void pauseGameMusic() {
        calls.add("pauseGameMusic");
    }
}
