/*
 * Wraps another drawable's constant state so that every drawable it creates comes back inside a
 * WrappedDrawable. Theme and configuration queries go straight to the wrapped state. Each
 * newDrawable overload asks the wrapped state for a fresh inner drawable, passing the same
 * arguments, and wraps the result.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ConstantStateWrapper extends Drawable.ConstantState {
    public final Drawable.ConstantState wrapped;

    public ConstantStateWrapper(Drawable.ConstantState constantState) {
        this.wrapped = constantState;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final boolean canApplyTheme() {
        return this.wrapped.canApplyTheme();
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        return this.wrapped.getChangingConfigurations();
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        WrappedDrawable wrapper = new WrappedDrawable(null);
        wrapper.drawable = this.wrapped.newDrawable();
        // Registering the wrapper's callback on the inner drawable sends the inner drawable's
        // invalidate and schedule requests through the wrapper instead of past it.
        wrapper.drawable.setCallback(wrapper.callback);
        return wrapper;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources resources) {
        WrappedDrawable wrapper = new WrappedDrawable(null);
        wrapper.drawable = this.wrapped.newDrawable(resources);
        wrapper.drawable.setCallback(wrapper.callback);
        return wrapper;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources resources, Resources.Theme theme) {
        WrappedDrawable wrapper = new WrappedDrawable(null);
        wrapper.drawable = this.wrapped.newDrawable(resources, theme);
        wrapper.drawable.setCallback(wrapper.callback);
        return wrapper;
    }
}
