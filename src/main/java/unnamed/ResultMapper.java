/*
 * Single-method interface that converts a ResultSource into a MappedResult.
 */
package unnamed;

public interface ResultMapper {
    MappedResult adapt(ResultSource source);
}
