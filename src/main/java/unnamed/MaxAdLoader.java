/*
 * Runs an ad request as a background task, then hands the loaded list to the adapter together with
 * the mediation load callback. compute resolves the request for the adapter's context and loads
 * it. onComplete reads the task's future. On any error it logs the error, reports the failure
 * through the callback if there is one, and clears the adapter's loading flag.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;

import java.util.List;

public final class MaxAdLoader extends BackgroundTask {
   public final AdLoaderAdapter adapter;
   public final MediationAdLoadCallback loadCallback;

   public MaxAdLoader(AdLoaderAdapter adapter, MediationAdLoadCallback loadCallback) {
      this.adapter = adapter;
      this.loadCallback = loadCallback;
   }

   @Override
   public final Object compute() {
      Context context = adapter.getContext();
      String tag = AdRequests.TAG;
      SharedConfig config = AdsConfig.CONFIG;
      return AdRequests.load(context, AdRequests.resolve(context), false, true);
   }

   @Override
   public final void onComplete() {
      MediationAdLoadCallback callback = this.loadCallback;
      AdLoaderAdapter adapter = this.adapter;
      try {
         // Any throwable from future.get, the List cast or loadAds ends up in the catch below.
         adapter.loadAds((List) future.get(), callback);
      } catch (Throwable e) {
         ErrorLog.log("max-ads", e);
         if (callback != null) {
            callback.onFailure(new AdError(0, e.getMessage(), "apps.vendor.example"));
         }
         // On the success path this method leaves loading unchanged.
         adapter.loading = false;
      }
   }
}
