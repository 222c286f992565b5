package unnamed;

/**
 * A lifecycle, as a LifecycleSource hands it out.
 */
public abstract class LifecycleBase {
}
