/*
 * Copies the half-open range [startIndex, endIndex) of an int or object array into another array
 * at an offset, after null-checking both arrays. One overload always writes at destination index 0
 * and resets the start index to 0 when the mask has bit 4 set.
 */
package unnamed;

public abstract class ArrayRangeCopy extends ArrayCopyBase {
   public static void copyIntRange(int destinationOffset, int startIndex, int endIndex, int[] source, int[] destination) {
      NullChecks.checkParameter(source, "<this>");
      NullChecks.checkParameter(destination, "destination");
      // The length is endIndex - startIndex, so start 2 and end 5 copy three elements. A negative
      // length or an out-of-bounds range makes System.arraycopy throw.
      System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
   }

   public static void copyObjectRange(Object[] source, int destinationOffset, Object[] destination, int startIndex, int endIndex) {
      NullChecks.checkParameter(source, "<this>");
      NullChecks.checkParameter(destination, "destination");
      System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
   }

   public static void copyObjectRangeAt(Object[] source, int startIndex, Object[] destination, int endIndex, int mask) {
      // bit 4 of the mask means the start index was left at its default
      if ((mask & 4) != 0) {
         startIndex = 0;
      }

      // The offset is always 0 here. With mask 4 and endIndex 3, source[0..3) is copied to
      // destination[0..3).
      copyObjectRange(source, 0, destination, startIndex, endIndex);
   }
}
