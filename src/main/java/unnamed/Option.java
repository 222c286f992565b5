/*
 * Typed option key made of a string id and the class of its value. Two options are equal only when
 * both fields match, and the hash mixes both fields. toString always reports the token as null.
 */
package unnamed;

public final class Option {
    public final String id;
    public final Class valueClass;

    public Option(Class valueClass, String id) {
        this.id = id;
        this.valueClass = valueClass;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Option)) {
            return false;
        }
        Option option = (Option) obj;
        if (!this.id.equals(option.id) || !this.valueClass.equals(option.valueClass)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Each field is mixed in with 1000003.
        return (this.valueClass.hashCode() ^ ((this.id.hashCode() ^ 1000003) * 1000003)) * 1000003;
    }

    public final String toString() {
        return "Option{id=" + this.id + ", valueClass=" + this.valueClass + ", token=null}";
    }
}
