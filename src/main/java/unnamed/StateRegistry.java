package unnamed;

/**
 * Registry of saved state.
 */
public interface StateRegistry {
}
