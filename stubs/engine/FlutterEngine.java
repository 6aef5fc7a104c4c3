// Stand-in for the Flutter engine, which cannot run here: the two ends of its binary messenger.
// This end is the Android side's; peer is the Dart side's. Each end keeps the handlers registered
// on it by channel name. send() on one end delivers the message to the handler that the other end
// registered for that channel and hands its reply back to the sender's callback; a channel with
// no handler replies null, as in the engine.
package engine;

import android.util.Log;

import channels.BinaryListener;

import messaging.BinaryReplySink;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlutterEngine implements Messenger {

    public final FlutterEngine peer;
    private final Map<String, BinaryListener> handlers = new ConcurrentHashMap<String, BinaryListener>();

    public FlutterEngine() {
        this.peer = new FlutterEngine(this);
    }

    private FlutterEngine(FlutterEngine peer) {
        this.peer = peer;
    }

    @Override
    public void setMessageHandler(String channel, BinaryListener handler) {
        if (handler == null) {
            this.handlers.remove(channel);
        } else {
            this.handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReplySink callback) {
        BinaryListener handler = this.peer.handlers.get(channel);
        // A sender that waits for no reply drops it. A reply callback that throws is logged and
        // the exception goes no further, as in the engine.
        BinaryReplySink reply = bytes -> {
            try {
                if (callback != null) {
                    callback.reply(bytes);
                }
            } catch (RuntimeException e) {
                Log.e("FlutterEngine", "Uncaught exception in binary message reply handler", e);
            }
        };
        if (handler == null) {
            reply.reply(null);
            return;
        }
        try {
            // The handler runs synchronously on the sender's thread, so a reply can arrive before
            // send() returns; the engine delivers messages asynchronously.
            handler.onMessage(message, reply);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
