/*
 * Stand-in for the OpenVPN engine's status hub (the engine is not served by any registry here): it
 * holds the engine's last state and the listeners for states and byte counts.
 */
package de.blinkt.openvpn.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {

    public interface StateListener {
        void updateState(String state, String message);
    }

    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    private static final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private static final List<ByteCountListener> byteCountListeners = new CopyOnWriteArrayList<>();
    private static volatile String lastConnectedVPNState;

    public static void addStateListener(StateListener listener) {
        stateListeners.add(listener);
    }

    public static void addByteCountListener(ByteCountListener listener) {
        byteCountListeners.add(listener);
    }

    /**
     * "CONNECTED,SUCCESS,address,port" once a connection has been made, else null.
     */
    public static String getLastConnectedVPNState() {
        return lastConnectedVPNState;
    }

    static void updateStateString(String state, String message) {
        if ("CONNECTED".equals(state)) {
            lastConnectedVPNState = state + "," + message;
        }
        for (StateListener listener : stateListeners) {
            listener.updateState(state, message);
        }
    }

    static void updateByteCount(long in, long out, long diffIn, long diffOut) {
        for (ByteCountListener listener : byteCountListeners) {
            listener.updateByteCount(in, out, diffIn, diffOut);
        }
    }
}
