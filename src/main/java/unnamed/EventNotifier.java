package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EventNotifier {

    public interface Listener {
        void onEvent();
    }

    private List<Listener> listeners = new ArrayList<>();

    /**
     * The holder class is initialized on the first getInstance call, and the JVM makes that
     * creation thread-safe.
     */
    private static final class InstanceHolder{
        private static final EventNotifier INSTANCE = new EventNotifier();
    }

    public static EventNotifier getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private EventNotifier(){
    }

    /**
     * 通知所有已注册的监听
     */
    public synchronized void notifyListeners(){
        // Listeners run in registration order while this object's lock is held. A copy is walked,
        // so a listener may add or remove listeners.
        for (Listener listener : new ArrayList<>(listeners)) {
            if (listener != null) {
                listener.onEvent();
            }
        }
    }

    /**
     * 添加监听事件
     * @param listener 具体事件监听类
     */
    public synchronized void addListener(Listener listener){
        // Duplicates, as judged by equals, and null listeners are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 移除所有监听事件
     */
    public synchronized void removeAllListeners(){
        listeners.clear();
    }
}
