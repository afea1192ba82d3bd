/*
 * Callback for local requests, taking a plain status or a typed detailed reply.
 */
package unnamed;

public interface LocalCallback {
    void onReply(String operate, String status);

    void onReplyDetailed(String operate, String type, String detailedStream);
}
