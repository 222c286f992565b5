/*
 * Rewarded ad that differs from its base only in reporting the rewarded interstitial experience
 * type. The constructor passes the configuration, load callback and factory to the base unchanged.
 */
package unnamed;

import com.facebook.ads.AdExperienceType;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

public final class RewardedInterstitialAdapter extends RewardedAdBase {
    @Override
    public final AdExperienceType getAdExperienceType() {
        return AdExperienceType.AD_EXPERIENCE_TYPE_REWARDED_INTERSTITIAL;
    }

    public RewardedInterstitialAdapter(MediationRewardedAdConfiguration mediationRewardedAdConfiguration, MediationAdLoadCallback mediationAdLoadCallback, AdFactory adFactory) {
        super(mediationRewardedAdConfiguration, mediationAdLoadCallback, adFactory);
    }
}
