package unnamed;

/**
 * Base of the components.
 */
public abstract class ComponentBase {
}
