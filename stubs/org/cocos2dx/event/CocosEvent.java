// Stand-in for the Cocos2d-x game's CocosEvent (org.cocos2dx), which is not served: a game event
// posted through EventBus, by its number.
package org.cocos2dx.event;

public class CocosEvent {

    private final int what;
    private final boolean flag;

    public CocosEvent(int what) {
        this(what, false);
    }

    public CocosEvent(int what, boolean flag) {
        this.what = what;
        this.flag = flag;
    }

    public int getWhat() {
        return what;
    }
}
