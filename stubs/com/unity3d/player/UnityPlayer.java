/*
 * Stand-in for the Unity engine's player (com.unity3d.player.UnityPlayer): Unity's classes.jar is
 * not served by any registry, and the engine is not rebuilt. It stands in for the game's side of
 * the bridge: it keeps every message sent to the game and prints each as one line.
 */
package com.unity3d.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {

    /**
     * Every message sent so far, oldest first, for tests and hosts to read (or clear).
     */
    public static final List<Message> MESSAGES = new CopyOnWriteArrayList<>();

    /**
     * Records the message and prints {@code <gameObject> <method> <message>} to System.out.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Message sent = new Message(gameObject, method, message);
        MESSAGES.add(sent);
        System.out.println(sent);
    }

    /**
     * One call of {@link #UnitySendMessage}.
     */
    public static final class Message {
        public final String gameObject;
        public final String method;
        public final String message;

        public Message(String gameObject, String method, String message) {
            this.gameObject = gameObject;
            this.method = method;
            this.message = message;
        }

        @Override
        public String toString() {
            return gameObject + " " + method + " " + message;
        }
    }
}
