package com.zenroro;

import android.os.Looper;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend's stand-in (stubs/server) once for the run, and waits on the main looper. */
public final class StandIn {
    private StandIn() {
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 18089), 500);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static synchronized void startServer() throws Exception {
        if (listening()) {
            return;
        }
        final Process server = new ProcessBuilder("bash", "stubs/server/run.sh")
                .redirectOutput(new File("target/server.log")).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; i < 200 && !listening(); i++) {
            Thread.sleep(100);
        }
        if (!listening()) {
            fail("the stand-in server did not start (target/server.log)");
        }
    }

    public interface Condition {
        boolean met() throws Exception;
    }

    /** Runs the main looper until the condition holds (calls run on io threads), failing after 20 s. */
    public static void waitFor(Condition condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.met()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }
}
