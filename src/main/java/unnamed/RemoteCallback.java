/*
 * Receives a remote request's result code, request id and data string.
 */
package unnamed;

public interface RemoteCallback {
    void onResult(int resultCode, int requestId, String dataStr);
}
