/*
 * The Builder collects the settings, and build() fixes them in final fields. log() then works out
 * the tag and writes the thread line, the caller frames and the message lines to the LogStrategy,
 * in that order.
 */
package unnamed;

import android.util.Log;

/**
 * Writes a log call as lines: the thread (when shown), the calling methods (methodCount frames,
 * skipping methodOffset frames above the logger), then each line of the message. Every line goes
 * to the LogStrategy under the builder's tag, followed by "-" and the call's tag when one is given.
 */
public class LogcatStrategy implements FormatStrategy {

    private final LogStrategy logStrategy;
    private final boolean showThreadInfo;
    private final int methodOffset;
    private final int methodCount;
    private final String tag;

    private LogcatStrategy(Builder builder) {
        logStrategy = builder.logStrategy;
        showThreadInfo = builder.showThreadInfo;
        methodOffset = builder.methodOffset;
        methodCount = builder.methodCount;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String tag, String message) {
        // A null or empty call tag keeps the builder tag alone. For example, builder tag
        // "AppLogger" with call tag "Net" gives "AppLogger-Net".
        String logTag = tag == null || tag.isEmpty() ? this.tag : this.tag + "-" + tag;
        if (showThreadInfo) {
            logStrategy.log(priority, logTag, "Thread: " + Thread.currentThread().getName());
        }
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        int start = callerIndex(trace) + methodOffset;
        // The loop is also bounded by trace.length, so a large offset or count prints fewer
        // frames. A methodCount of 0 or less prints no frame lines.
        for (int i = start; i < start + methodCount && i < trace.length; i++) {
            StackTraceElement element = trace[i];
            logStrategy.log(priority, logTag, element.getClassName() + "." + element.getMethodName()
                    + " (" + element.getFileName() + ":" + element.getLineNumber() + ")");
        }
        // A null message prints "null". split drops trailing empty strings, so "a\n\n" writes just
        // "a", while an empty message still writes one empty line.
        for (String line : String.valueOf(message).split("\n")) {
            logStrategy.log(priority, logTag, line);
        }
    }

    /**
     * The frame just above the last one of the logging classes.
     */
    private static int callerIndex(StackTraceElement[] trace) {
        // The whole stack is scanned and the last match is kept, so nested frames of the three
        // logging classes are all skipped. With no match the result is 0.
        int index = 0;
        for (int i = 0; i < trace.length; i++) {
            String name = trace[i].getClassName();
            if (name.equals(LogcatStrategy.class.getName()) || name.equals(AndroidLogAdapter.class.getName())
                    || name.equals(AppLogger.class.getName())) {
                index = i + 1;
            }
        }
        return index;
    }

    public static class Builder {
        /**
         * The defaults write through Log.println and show the thread and two caller frames under
         * the tag "AppLogger".
         */
        private LogStrategy logStrategy = Log::println;
        private boolean showThreadInfo = true;
        private int methodOffset = 0;
        private int methodCount = 2;
        private String tag = "AppLogger";

        public Builder logStrategy(LogStrategy logStrategy) {
            this.logStrategy = logStrategy;
            return this;
        }

        public Builder showThreadInfo(boolean showThreadInfo) {
            this.showThreadInfo = showThreadInfo;
            return this;
        }

        public Builder methodOffset(int methodOffset) {
            this.methodOffset = methodOffset;
            return this;
        }

        public Builder methodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public FormatStrategy build() {
            return new LogcatStrategy(this);
        }
    }
}
