package unnamed;

/**
 * A message posted to a WebView.
 */
public interface PostedMessage {
}
