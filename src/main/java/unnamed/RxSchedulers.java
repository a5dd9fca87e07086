package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class RxSchedulers {

    private RxSchedulers() {
    }

    /**
     * Work that blocks, such as disk or device-id lookups, off the main thread.
     */
    public static Scheduler background() {
        return Schedulers.io();
    }
}
