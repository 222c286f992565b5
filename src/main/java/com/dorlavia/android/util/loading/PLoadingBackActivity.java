/*
 * Transition screen that, in the free package, tries to show an APP_BACK interstitial through the
 * delegate and then plays a shrinking logo animation. animatePending carries the outcome from
 * onCreateContent to requestRuntimePermissions. When no ad is shown, the flag makes
 * requestRuntimePermissions start the animation.
 */
package com.dorlavia.android.util.loading;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.dorlavia.android.util.gps.AdPlacement;

import unnamed.AdCallback;
import unnamed.AnimationEndListener;
import unnamed.BaseActivity;
import unnamed.LogoView;

public class PLoadingBackActivity extends BaseActivity
{
    public boolean animatePending;
    public LogoView loadingView;
    public static final int NO_VALUE = 0;
    
    @Override
    public final void requestRuntimePermissions()
    {
        super.requestRuntimePermissions();
        
        // Attendre l'interstitial avant de lancer l'animation.
        if(animatePending)
        {
            // The flag is cleared before animating so a repeat call cannot start the animation
            // twice.
            animatePending = false;
            animateLogo();
        }
    }

    @Override
    public final void onCreateContent()
    {
        loadingView = new LogoView(this);
        
        // The logo stays hidden until animateLogo makes it visible, so nothing shows while an ad
        // may be pending.
        loadingView.setVisibility(View.GONE);
        
        setContentView(loadingView);
        
        // La version free affiche un interstitial.
        if(getPackageName().endsWith(".free"))
        {
            initDelegate(false);
    
            if(delegate != null)
            {
                // If showAd returns false, the animation waits for requestRuntimePermissions. With
                // no delegate (the purchase flag) no ad can show, so the same wait applies.
                if(!delegate.showAd(this,AdPlacement.APP_BACK, new AdCallback(this, 12)))
                {
                    animatePending = true;
                }
            }
            else
            {
                animatePending = true;
            }
        }
        else
        {
            animatePending = true;
        }
    }

    public final void animateLogo()
    {
        // Mirror of the splash scale-up: 1.3 down to zero about the centre, starting after 500 ms
        // and lasting 500 ms, so it ends about 1000 ms in. The AnimationEndListener then receives
        // this activity.
        final Animation anim = new ScaleAnimation(1.3f, 0.0f, 1.3f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setFillAfter(true);
        anim.setStartOffset(500);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(500);
        anim.setAnimationListener(new AnimationEndListener(this));

        loadingView.setVisibility(View.VISIBLE);
        loadingView.image.startAnimation(anim);
    }
}
