package com.briverix.ivpn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.time.Duration;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Helpers for the job tests: running the main looper until something happens, and a VPN server on
 * this machine for the engine stand-in to connect to.
 */
final class TestSupport {

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * Accepts connections on 127.0.0.1 at a port of the sample configs, reads the username and the
     * password lines, answers them with the given first line (AUTH_FAILED refuses the login, any
     * other accepts it) and then sends 512 bytes every 100 ms until it is closed.
     */
    static final class VpnServer implements AutoCloseable {
        final CopyOnWriteArrayList<String> credentials = new CopyOnWriteArrayList<>();
        private final ServerSocket serverSocket;
        private final CopyOnWriteArrayList<Socket> clients = new CopyOnWriteArrayList<>();

        VpnServer(int port, String firstLine) throws IOException {
            serverSocket = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
            Thread thread = new Thread(() -> {
                while (!serverSocket.isClosed()) {
                    try (Socket client = serverSocket.accept()) {
                        clients.add(client);
                        BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                        credentials.add(reader.readLine() + "/" + reader.readLine());
                        OutputStream out = client.getOutputStream();
                        out.write((firstLine + "\n").getBytes(StandardCharsets.UTF_8));
                        for (int i = 0; i < 600; i++) {
                            out.write(new byte[512]);
                            Thread.sleep(100);
                        }
                    } catch (IOException | InterruptedException ignored) {
                        // the client or the server closed
                    }
                }
            });
            thread.setDaemon(true);
            thread.start();
        }

        /** Closes the connections that the server has taken, as a server that drops them. */
        void dropClients() throws IOException {
            for (Socket client : clients) {
                client.close();
            }
        }

        @Override
        public void close() throws IOException {
            serverSocket.close();
            dropClients();
        }
    }
}
