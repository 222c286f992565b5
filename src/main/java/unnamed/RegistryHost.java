package unnamed;

/**
 * Owner of a ListenerRegistry.
 */
public interface RegistryHost {
}
