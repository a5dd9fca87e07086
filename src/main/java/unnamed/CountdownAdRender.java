/*
 * Extends NativeAdRender with an optional countdown text view and a setter for the number of
 * seconds left.
 */
package unnamed;

import android.widget.TextView;

public interface CountdownAdRender extends NativeAdRender {
    /**
     * 获取倒计时文本视图，如果没有该倒计时视图，请返回null
     */
    TextView getCountdownView();

    /**
     * 设置当前剩余时间秒数
     */
    void setCountdown(int countDown);
}
