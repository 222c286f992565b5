package unnamed;

/**
 * The way back to the sender of a posted message.
 */
public interface PostMessageReply {
}
