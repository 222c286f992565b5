/*
 * Callback for a message posted from a WebView, carrying its source URI, main-frame flag and a
 * reply handle.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebView;

public interface PostMessageListener {
    void onPostMessage(WebView webView, PostedMessage message, Uri uri, boolean isMainFrame, PostMessageReply reply);
}
