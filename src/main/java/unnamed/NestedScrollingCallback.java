/*
 * Nested-scroll hooks that each carry a type argument. onNestedScroll receives a NestedScrollView
 * target, while the other hooks take plain View arguments or none.
 */
package unnamed;

import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * 嵌套滚动回调接口。
 */
public interface NestedScrollingCallback {

    boolean onStartNestedScroll(View child, View target, int nestedScrollAxes,
                                int type);

    void onNestedScrollAccepted(View child, View target, int nestedScrollAxes,
                                int type);

    void onStopNestedScroll(View target, int type);

    void onNestedPreScroll(int[] consumed, int dx, int dy, int type);

    void onNestedScroll(NestedScrollView target, int dxConsumed, int dyConsumed, int dxUnconsumed
            , int dyUnconsumed, int type);

}
