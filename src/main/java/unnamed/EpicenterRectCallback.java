/*
 * Transition epicenter callback that reports a fixed rectangle, either unconditionally or only
 * when it is non-null and non-empty, depending on kind.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

public final class EpicenterRectCallback extends Transition.EpicenterCallback {

    // 0：直接返回矩形；其他：矩形为空时返回 null
    public final int kind;

    /**
     * Held by reference, so later changes to this Rect are what the callback reports.
     */
    public final Rect rect;

    public EpicenterRectCallback(int kind, Rect superEpicenterRect) {
        this.kind = kind;
        this.rect = superEpicenterRect;
    }

    @Override
    public Rect onGetEpicenter(Transition transition) {
        switch (this.kind) {
            case 0:
                return rect;
            default:
                return (rect == null || rect.isEmpty()) ? null : rect;
        }
    }

}
