/*
 * An empty final subclass of ComponentBase that adds no members of its own.
 */
package unnamed;

public final class LegacyComponent extends ComponentBase {}
