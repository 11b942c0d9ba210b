/*
 * Immutable value object for one message: timestamp, text, type, platform, links, priority,
 * channel, event and both parties. Every field is final and set once.
 */
package app.notify.model;

public final class MessageRecord {
    public final long timestamp;
    public final String title;
    public final String body;
    public final MessageType type;
    public final Platform platform;
    public final String imageUrl;
    public final String actionUrl;
    public final int priority;
    public final String channelId;
    public final MessageEvent event;
    public final String sender;
    public final String recipient;

    /**
     * Arguments are assigned in order with no checks, so nulls are kept as given and any int
     * priority is accepted. With several adjacent String parameters, a swapped title and body
     * still compiles.
     */
    public MessageRecord(long timestamp, String title, String body, MessageType type, Platform platform, String imageUrl, String actionUrl, int priority, String channelId, MessageEvent event, String sender, String recipient) {
        this.timestamp = timestamp;
        this.title = title;
        this.body = body;
        this.type = type;
        this.platform = platform;
        this.imageUrl = imageUrl;
        this.actionUrl = actionUrl;
        this.priority = priority;
        this.channelId = channelId;
        this.event = event;
        this.sender = sender;
        this.recipient = recipient;
    }
}
