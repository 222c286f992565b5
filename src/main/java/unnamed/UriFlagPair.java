/*
 * Immutable value pair of a Uri and a flag. It equals only an object of the same class with an
 * equal flag and an equal Uri, and uri must be non-null or equals and hashCode throw.
 */
package unnamed;

import android.net.Uri;

/**
 * 一个 Uri 与一个布尔标志的组合.
 */
public final class UriFlagPair {
    public final Uri uri;

    public final boolean granted;

    public UriFlagPair(Uri uri, boolean granted) {
        this.uri = uri;
        this.granted = granted;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UriFlagPair other = (UriFlagPair) o;
        return granted == other.granted &&
                uri.equals(other.uri);
    }

    @Override
    public int hashCode() {
        int result = uri.hashCode();
        // Example: a Uri hash h gives 31h + 1 when granted and 31h otherwise.
        result = 31 * result + (granted ? 1 : 0);
        return result;
    }
}
