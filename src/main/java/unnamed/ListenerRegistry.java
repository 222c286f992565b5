/*
 * Holds two hash sets, created empty, and a reference to the owning host, all set once at
 * construction.
 */
package unnamed;

import java.util.HashSet;

public final class ListenerRegistry {
    public final HashSet primaryEntries;
    public final HashSet secondaryEntries;
    public final RegistryHost owner;

    public ListenerRegistry(RegistryHost owner) {
        this.primaryEntries = new HashSet<>();
        this.secondaryEntries = new HashSet<>();
        this.owner = owner;
    }
}
