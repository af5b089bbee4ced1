/*
 * Stand-in for the OpenVPN engine: it drives no tunnel device. It takes the first "remote HOST PORT"
 * line of a config, connects there over TCP on a thread of its own, sends the username and the
 * password as two lines and waits for the server's first line: AUTH_FAILED is a refused login, any
 * other line accepts it and only then is the engine CONNECTED. It then counts the bytes of that
 * connection, reporting states and byte counts through VpnStatus.
 */
package de.blinkt.openvpn.core;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

public class OpenVPNThread implements Runnable {
    private static OpenVPNThread current;

    private final Socket socket = new Socket();
    private final String host;
    private final int port;
    private final byte[] credentials;
    private volatile boolean stopped;

    private OpenVPNThread(String config, String username, String password) {
        String[] remote = {"remote", "", "0"};
        for (String line : config.split("\n")) {
            String[] words = line.trim().split("\\s+");
            if (words.length >= 3 && words[0].equals("remote")) {
                remote = words;
                break;
            }
        }
        host = remote[1];
        port = Integer.parseInt(remote[2]);
        credentials = (username + "\n" + password + "\n").getBytes(StandardCharsets.UTF_8);
    }

    public static synchronized void start(String config, String username, String password) {
        stop();
        current = new OpenVPNThread(config, username, password);
        new Thread(current, "openvpn").start();
    }

    /**
     * Closes the connection and reports NOPROCESS, if an engine runs.
     */
    public static synchronized void stop() {
        if (current != null) {
            current.stopped = true;
            try {
                current.socket.close();
            } catch (IOException ignored) {
            }
            current = null;
            VpnStatus.updateStateString("NOPROCESS", "");
        }
    }

    @Override
    public void run() {
        report("CONNECTING", host + "," + port);
        try {
            socket.connect(new InetSocketAddress(host, port), 10000);
        } catch (IOException e) {
            end("CONNECTRETRY", String.valueOf(e.getMessage()));
            return;
        }
        try {
            socket.getOutputStream().write(credentials);
            InputStream input = socket.getInputStream();
            StringBuilder firstLine = new StringBuilder();
            int c;
            while ((c = input.read()) >= 0 && c != '\n') {
                firstLine.append((char) c);
            }
            if (c < 0) {
                end("RECONNECTING", "server closed the connection");
                return;
            }
            if (firstLine.toString().trim().equals("AUTH_FAILED")) {
                end("AUTH_FAILED", "server refused the username or password");
                return;
            }
            long in = firstLine.length() + 1;
            long out = credentials.length;
            long reportedIn = 0;
            long reportedOut = 0;
            report("CONNECTED", "SUCCESS," + socket.getInetAddress().getHostAddress() + "," + port);

            byte[] buffer = new byte[8192];
            socket.setSoTimeout(200);
            long nextReport = System.currentTimeMillis() + 1000;
            while (true) {
                int read;
                try {
                    read = input.read(buffer);
                } catch (SocketTimeoutException e) {
                    read = 0;
                }
                if (read < 0) {
                    end("RECONNECTING", "server closed the connection");
                    return;
                }
                in += read;
                if (System.currentTimeMillis() >= nextReport) {
                    VpnStatus.updateByteCount(in, out, in - reportedIn, out - reportedOut);
                    reportedIn = in;
                    reportedOut = out;
                    nextReport += 1000;
                }
            }
        } catch (IOException e) {
            end("RECONNECTING", String.valueOf(e.getMessage()));
        }
    }

    private void report(String state, String message) {
        synchronized (OpenVPNThread.class) {
            if (!stopped) {
                VpnStatus.updateStateString(state, message);
            }
        }
    }

    /**
     * A failure ends this engine: its state, then NOPROCESS, unless it was stopped.
     */
    private void end(String state, String message) {
        synchronized (OpenVPNThread.class) {
            if (!stopped) {
                stopped = true;
                current = null;
                VpnStatus.updateStateString(state, message);
                VpnStatus.updateStateString("NOPROCESS", "");
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
