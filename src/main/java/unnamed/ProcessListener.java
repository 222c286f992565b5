package unnamed;

/**
 * Told about the app's process.
 */
public interface ProcessListener {
}
