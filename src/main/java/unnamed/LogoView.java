/*
 * A FrameLayout holding one ImageView with the logo drawable, sized to its content and centred by
 * gravity; the image field exposes that child view directly.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorlavia.siren.free.R;

/**
 * The app's logo, centred on the screen.
 */
public final class LogoView extends FrameLayout {
    public final View image;

    public LogoView(Context context) {
        super(context);
        ImageView logo = new ImageView(context);
        logo.setImageResource(R.drawable.logo);
        image = logo;
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
