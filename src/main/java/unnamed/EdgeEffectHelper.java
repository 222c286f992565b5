/*
 * Wraps EdgeEffect calls that older platform versions lack. Each one catches any Throwable from
 * the newer call and falls back: to the plain constructor, to a distance of 0, or to onPull with
 * nothing consumed.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public abstract class EdgeEffectHelper {

    public static EdgeEffect createEdgeEffect(Context context, AttributeSet attrs) {
        EdgeEffect edgeEffect;
        try {
            edgeEffect = new EdgeEffect(context, attrs);
        } catch (Throwable t) {
            // 系统不支持时回退到无属性的构造
            edgeEffect = new EdgeEffect(context);
        }
        return edgeEffect;
    }

    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        float distance;
        try {
            distance = edgeEffect.getDistance();
        } catch (Throwable t) {
            distance = 0;
        }
        return distance;
    }

    /**
     * Returns the distance that onPullDistance consumed. The fallback still applies the pull
     * through onPull but reports 0.
     */
    public static float pullEdgeDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        float pulledDistance;
        try {
            pulledDistance = edgeEffect.onPullDistance(deltaDistance, displacement);
        } catch (Throwable t) {
            edgeEffect.onPull(deltaDistance, displacement);
            pulledDistance = 0;
        }
        return pulledDistance;
    }
}
