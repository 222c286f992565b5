/*
 * Splash activity that shows a logo, requests consent through ConsentManager and then hands off to
 * MainActivity. onCreateContent schedules a delayed ActionRunnable and starts the consent request.
 * The ConsentCallback updates consentStatus and reads the paused and pendingExit fields shared
 * with this class. While the consent form is up, proceedToMain defers the hand-off by setting
 * pendingExit, and ConsentCallback.onConsentTerminated later calls proceedToMain(false) to
 * complete it. Pausing finishes the activity unless keepOpen is set.
 */
package com.dorlavia.android.util.loading;

import android.content.Intent;
import android.os.Handler;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.dorlavia.siren.free.Launcher;
import com.dorlavia.siren.free.MainActivity;

import unnamed.ActionRunnable;
import unnamed.BaseActivity;
import unnamed.ConsentManager;
import unnamed.LogoView;

public abstract class LoadingActivity extends BaseActivity
{
    public LogoView loadingView;
    public final Handler handler = new Handler();
    public long delay = 0;
    public boolean paused = false;
    public boolean keepOpen = false;
    public ConsentStatus consentStatus;

    /**
     * Where the splash screen's consent request stands.
     */
    public enum ConsentStatus
    {
        REQUESTED, SHOWN, TERMINATED
    }
    
    /**
     * Au pause de l'application on ferme le loading activity, sauf si keepOpen est actif.
     */
    @Override
    public final void onPauseDelegate()
    {
        super.onPauseDelegate();
        
        this.paused = true;

        if(!isFinishing())
        {
            if(!keepOpen)
            {
                finish();
            }
        }
    }

    @Override
    public final void requestRuntimePermissions()
    {
        super.requestRuntimePermissions();
        
        if(!paused)
        {
            // Grows the logo from zero to 1.3 times its size about its centre over 500 ms;
            // fill-after holds the final scale instead of snapping back.
            final Animation anim = new ScaleAnimation(0.0f,1.3f, 0.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setFillAfter(true);
            anim.setInterpolator(new AccelerateInterpolator());
            anim.setDuration(500);

            loadingView.image.startAnimation(anim);
        }
    }
    
    @Override
    public final void onCreateContent()
    {
        // Free version.
        if(getPackageName().endsWith(".free"))
        {
            // Init consent form.
            ConsentManager.instance().register(this);
            ConsentManager.instance().unregister(this);
        }
        
        loadingView = new LogoView(this);
        setContentView(loadingView);
        
        // Duree minimale d'affichage du sigle.
        delay = 2000;
        
        paused = false;
        
        // delay is 2000 at this point, so the runnable fires after 2000 ms; the 500 ms branch
        // applies only to any other delay.
        handler.postDelayed(new ActionRunnable(this, 2), (delay != 2000) ? 500 : delay);

        this.consentStatus = ConsentStatus.REQUESTED;
        
        // Show consent form.
        ConsentManager.instance().requestConsent(this, new ConsentCallback(this), false);
    }
    
    
    /**
     * Passe dans le main activity, sauf si le consentement est encore en attente.
     */
    public final void proceedToMain(final boolean withConsent)
    {
        // Trace: withConsent true with status REQUESTED skips this block and launches at once.
        // withConsent false, or status SHOWN, while not yet TERMINATED, sets pendingExit and waits
        // for the callback.
        if(!withConsent || consentStatus == ConsentStatus.SHOWN)
        {
            if(consentStatus != ConsentStatus.TERMINATED)
            {
                pendingExit = true;
                
                return;
            }
        }

        // Marking paused before leaving makes later ConsentCallback calls skip initDelegate and
        // dismiss.
        paused = true;
        // Le loading activity est toujours le Launcher.
        final Launcher launcher = (Launcher) this;
        launcher.startActivity(new Intent(launcher, MainActivity.class));
        finish();
    }
    
    public boolean pendingExit;

    @Override
    public final void onBackPressed()
    {
    }

}
