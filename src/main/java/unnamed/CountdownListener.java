package unnamed;

/**
 * 广告倒计时监听器
 **/
public interface CountdownListener {

    /**
     * 当倒计时改变时回调
     *
     * @param time 当前计时时间，单位秒
     */
    void onTick(int time);
}
