package oracle.jbo.kava;

import java.util.Map;

/**
 * Exits the JVM after kava.run.timeout seconds, dumping threads ten seconds before when the
 * timeout allows it.
 */
public final class KavaTimeoutMonitor {
    public static void initialize() {
        // start timeout thread uncondtionally. it'll decide when to really do
        // things based on test timeout value
        Thread monitor = new Thread(new Monitor(), "KavaCliBase-TimeoutThread");
        // a daemon: a run that ends in time ends without waiting for the timeout
        monitor.setDaemon(true);
        monitor.start();
    }

    private static void log(String msg) {
        System.out.println(msg);
    }

    private static class Monitor implements Runnable {
        private final static String TIMEOUT_PARAMETER = "kava.run.timeout";
        private final static int NO_TIMEOUT = 0;
        // seconds before timeout at which to dump threads
        private final static int THRESHOLD = 10;
        private final static int ONE_SECOND = 1000;

        public void run() {
            // Missing, non-numeric or zero values mean no timeout.
            int timeout = Integer.getInteger(TIMEOUT_PARAMETER, NO_TIMEOUT);
            if (timeout != NO_TIMEOUT) {
                log("timeout set to " + timeout + " seconds. ");
                waitForTimeout(timeout);
                log("timeout reached. exiting...");
                // (non 0) exit value indicates timeout
                System.exit(-timeout);
            }
            else {
                log("no timeout value specified.");
            }
        }

        private void waitForTimeout(int timeout) {
            int counter = timeout;
            // counter is the seconds left once this sleep ends. With timeout 15, threads are
            // dumped after five seconds, at counter 10; a timeout of 10 or less never reaches 10,
            // so there is no dump and no hook.
            while (counter-- > 0) {
                if (counter < THRESHOLD) {
                    log("time out will kick in after " + (counter + 1) +
                        " seconds. ");
                }
                try {
                    Thread.sleep(ONE_SECOND);
                }
                catch (Exception e) {
                    // An interrupted sleep still counts as a second, so the wait ends early.
                    e.printStackTrace();
                }
                if (counter == THRESHOLD) {
                    log("getting close to timeout. installing dump thread");
                    ThreadDumper d = new ThreadDumper();
                    d.dumpThreads("active threads at T-" + counter +
                                  " seconds...");
                    // install a dumper on exit. note: system is just about to
                    // exit, so we try to dump the threads as late as possible
                    Runtime.getRuntime().addShutdownHook(new Thread(d,
                                                                    "KavaCliBase-DumpThread"));
                }
            }
        }
    }

    /**
     * Logs each thread's name and stack; as a Runnable it also serves as the shutdown hook.
     */
    private static class ThreadDumper implements Runnable {
        public void run() {
            dumpThreads("VM shutting down. dumping threads...");
        }

        public void dumpThreads(String msg) {
            log(msg);
            Map<Thread, StackTraceElement[]> map =
                Thread.getAllStackTraces();
            for (Thread t : map.keySet()) {
                if (t != null) {
                    log("thread still running: " + t.getName());
                    StackTraceElement[] stack = map.get(t);
                    for (StackTraceElement stackElement : stack) {
                        log(t.getName() + ": " + stackElement.toString());
                    }
                }
            }
        }
    }
}
