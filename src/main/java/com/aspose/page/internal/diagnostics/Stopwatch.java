package com.aspose.page.internal.diagnostics;

/**
 * Measures elapsed time like System.Diagnostics.Stopwatch: start and stop may alternate, and the
 * elapsed time adds up the running intervals.
 */
public class Stopwatch {

    private long elapsedNanos;
    private long startNanos;
    private boolean running;

    public void start() {
        if (!running) {
            startNanos = System.nanoTime();
            running = true;
        }
    }

    public void stop() {
        if (running) {
            elapsedNanos += System.nanoTime() - startNanos;
            running = false;
        }
    }

    public Elapsed getElapsed() {
        long nanos = elapsedNanos + (running ? System.nanoTime() - startNanos : 0);
        return new Elapsed(nanos / 1000000L);
    }

    /**
     * An elapsed time split into hours, minutes, seconds and milliseconds.
     */
    public static final class Elapsed {
        private final long millis;

        Elapsed(long millis) {
            this.millis = millis;
        }

        public int getHours() {
            return (int) (millis / 3600000L);
        }

        public int getMinutes() {
            return (int) (millis / 60000L % 60);
        }

        public int getSeconds() {
            return (int) (millis / 1000L % 60);
        }

        public int getMilliseconds() {
            return (int) (millis % 1000L);
        }
    }
}
