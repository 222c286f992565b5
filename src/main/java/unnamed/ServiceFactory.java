package unnamed;

/**
 * Hands out the services the activities reach through AppEnvironment.factory: the ad delegates,
 * the consent manager and the app services.
 */
public final class ServiceFactory {
    /**
     * The build's service set, as installed by Application.
     */
    public final int kind;
    public final DelegateFactory delegates;
    public final ConsentManager consent;

    public ServiceFactory(int kind) {
        this.kind = kind;
        this.delegates = new DelegateFactory();
        this.consent = new ConsentManager();
        // Each new factory replaces the shared AppServices instance, so a second factory drops the
        // first one's services.
        AppServices.instance = new AppServices();
    }
}
