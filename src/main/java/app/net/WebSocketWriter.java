/*
 * Builds client-side WebSocket frames and queues them for a writer thread. The constructor creates
 * that thread from the codec's factory and names it with the given number; send, which is
 * synchronized, builds a masked frame, refuses frames once closed, and adds the frame to the
 * queue.
 */
package app.net;

import app.measurement.tasks.TriggerTask;

import logging.LogManager;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;

public final class WebSocketWriter {
    public WritableByteChannel channel;
    public final JsonCodec connection;
    public final LinkedBlockingQueue queue;
    public final Random random = new Random();
    public volatile boolean closed = false;
    public boolean closeSent = false;

    public final Thread thread;

    public WebSocketWriter(JsonCodec jsonCodec, int i) {
        this.thread = JsonCodec.threadFactory.newThread(new TriggerTask(this, 11));
        LogManager logManager = JsonCodec.logger;
        String str = "TubeSockWriter-" + i;
        logManager.getClass();
        this.thread.setName(str);
        this.connection = jsonCodec;
        this.queue = new LinkedBlockingQueue();
    }

    /**
     * Header size is 2 bytes plus the 4-byte mask, plus 2 more for lengths 126 to 65535 or 8 more
     * beyond; a 5-byte payload gives a 6-byte header and an 11-byte buffer.
     */
    public final ByteBuffer buildFrame(byte b, byte[] bArr) {
        int i;
        int length = bArr.length;
        if (length < 126) {
            i = 6;
        } else if (length <= 65535) {
            i = 8;
        } else {
            i = 14;
        }
        ByteBuffer allocate = ByteBuffer.allocate(bArr.length + i);
        // Setting the top bit marks the frame as final, so every message goes in a single frame.
        allocate.put((byte) (b | Byte.MIN_VALUE));
        if (length < 126) {
            // The high bit marks the payload as masked, as client frames must be.
            allocate.put((byte) (length | 128));
        } else if (length <= 65535) {
            // -2 is 126 with the mask bit set, meaning a 16-bit length follows; -1 is 127 with it
            // set, meaning a 64-bit length.
            allocate.put((byte) -2);
            allocate.putShort((short) length);
        } else {
            allocate.put((byte) -1);
            // The upper 32 bits of the 64-bit length are zero because a Java array length fits in
            // an int.
            allocate.putInt(0);
            allocate.putInt(length);
        }
        // 4-byte masking key applied to the payload
        byte[] mask = new byte[4];
        this.random.nextBytes(mask);
        allocate.put(mask);
        for (int index = 0; index < bArr.length; index++) {
            allocate.put((byte) (bArr[index] ^ mask[index % 4]));
        }
        ((Buffer) allocate).flip();
        return allocate;
    }

    public final synchronized void send(byte b, byte[] bArr) {
        ByteBuffer buildFrame = buildFrame(b, bArr);
        // After close, only a first close frame (opcode 8) may still be queued; anything else
        // throws ListenerHolder, after the frame has already been built.
        if (this.closed && (this.closeSent || b != 8)) {
            throw new ListenerHolder("Shouldn't be sending");
        }
        if (b == 8) {
            this.closeSent = true;
        }
        this.queue.add(buildFrame);
    }
}
