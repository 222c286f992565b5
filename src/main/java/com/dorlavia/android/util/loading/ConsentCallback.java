package com.dorlavia.android.util.loading;

public final class ConsentCallback
{
    public final LoadingActivity activity;

    public ConsentCallback(final LoadingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Le formulaire de consentement fenetre est bien affiche.
     * 
     * @return <b>true</b> si le chargement continue, sinon <b>false</b>.
     */
    public final boolean onConsentShown()
    {
        // Returns false when the activity is already paused, so loading stops for a screen that is
        // leaving.
        activity.consentStatus = LoadingActivity.ConsentStatus.SHOWN;
        
        return !activity.paused;
    }

    /**
     * Le formulaire ne sera pas affiche.
     */
    public final void onConsentTerminated()
    {
        activity.consentStatus = LoadingActivity.ConsentStatus.TERMINATED;
        
        // A proceedToMain call deferred while consent was pending completes here, now that the
        // status is TERMINATED.
        if(activity.pendingExit)
        {
            activity.proceedToMain(false);
        }
        else if(!activity.paused)
        {
            // Only a screen that is still visible creates the ad delegate.
            activity.initDelegate(true);
            
            if(activity.delegate != null)
            {
                activity.delegate.dismiss();
            }
        }
    }
}
