/*
 * Single-method interface that produces a text label from a Context.
 */
package unnamed;

import android.content.Context;

public interface LabelProvider {

    String getLabel(Context context);

}
