/*
 * Keeps a lifecycle registry in step with the platform callbacks and passes resume, pause,
 * configuration and destroy events to an optional delegate. It also runs a permission flow that
 * checks grants, then either shows a rationale dialog or asks the system directly. onCreate must
 * run before the other callbacks, because it builds the helper and the preferences that
 * initDelegate, onPause, onResume and onConfigurationChanged read. The delegate exists only after
 * initDelegate creates it, and destroy clears it. startActivity always turns off the window
 * transition; finish does so unless ActivityAnimations reports that transitions are in use.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.dorlavia.android.util.loading.PLoadingBackActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public abstract class BaseActivity extends Activity implements DelegateCallbacks, LifecycleOwner {
    public ActivityHelper activityHelper;
    public SharedPreferences prefs;
    public ActivityDelegate delegate;
    public boolean debugEnabled;
    /**
     * keySequenceArmed is true while the menu key is held, and the two counters below count
     * presses toward the debug toggle.
     */
    public boolean keySequenceArmed;
    public int volumeDownCount;
    public int volumeUpCount;
    public ImageView imageView;
    /**
     * Set on the first call to requestRuntimePermissions, so the permission flow runs at most once
     * per activity instance; later calls only pass the resume on to the delegate.
     */
    public boolean permissionsRequested;
    /**
     * Created in the constructor so getLifecycle can return it before onCreate; each lifecycle
     * callback below moves it to the matching state.
     */
    public final LifecycleRegistry lifecycleRegistry;

    public BaseActivity() {
        // getClass returns the runtime subclass, so each concrete activity is registered under its
        // own class, not under BaseActivity.
        Integrity.registerWithTag(getClass(), "max-u ");
        this.lifecycleRegistry = new LifecycleRegistry(this);
    }

    @Override
    public void requestRuntimePermissions() {
        // The delegate is told of the resume on every call, before the one-time permission flow.
        ActivityDelegate currentDelegate = this.delegate;
        if (currentDelegate != null) {
            currentDelegate.onHostResume();
        }
        if (!this.permissionsRequested) {
            this.permissionsRequested = true;
            ArrayList<String> permissions = new ArrayList<>();
            if (!permissions.isEmpty()) {
                CameraPermissionHandler cameraPermissionHandler = new CameraPermissionHandler(this);
                int requestCode = (int) Math.random();
                Iterator<String> it = permissions.iterator();
                while (it.hasNext()) {
                    String permission = it.next();
                    // When the device reports no microphone feature, audio recording is reported
                    // as denied and dropped from the list, so the system is never asked for it.
                    if ("android.permission.RECORD_AUDIO".equals(permission)) {
                        int featureLevel = DeviceFeatures.level;
                        boolean hasMicrophone = getPackageManager().hasSystemFeature("android.hardware.microphone");
                        if (!hasMicrophone) {
                            AppServices.instance.onMicrophoneMissing();
                        }
                        if (!hasMicrophone) {
                            cameraPermissionHandler.onPermissionResult(permission, false);
                            it.remove();
                            continue;
                        }
                    }
                    // Permissions not yet granted stay in the list to be requested, while granted
                    // ones are reported as granted and removed.
                    if (ContextPermissions.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        continue;
                    }
                    cameraPermissionHandler.onPermissionResult(permission, true);
                    it.remove();
                }
                if (!permissions.isEmpty()) {
                    boolean showAnyRationale = false;
                    for (String permission : permissions) {
                        boolean showRationale;
                        // Before API 33, notification permission never counts toward a rationale;
                        // other permissions use the rationale check for the running API level.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                            // API 32 and above uses the API 32 check, exactly 31 uses the API 31
                            // check, and 23 through 30 use the API 23 check. Example: API 30 falls
                            // through to the API 23 branch, and API 22 gets no rationale.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                                showRationale = RationaleCompat.shouldShowRationaleApi32(this, permission);
                            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
                                showRationale = RationaleCompat.shouldShowRationaleApi31(this, permission);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                showRationale = RationaleCompat.shouldShowRationaleApi23(this, permission);
                            } else {
                                showRationale = false;
                            }
                        } else {
                            showRationale = false;
                        }
                        if (showRationale) {
                            showAnyRationale = true;
                        }
                    }
                    // If even one permission needs a rationale, the dialog covers the whole list.
                    // Otherwise the handler is stored under the request code, so
                    // onRequestPermissionsResult can route the system's answer back to it.
                    if (showAnyRationale) {
                        new PermissionRequestDialog(this, permissions, requestCode, cameraPermissionHandler, permissions, this).dialog.show();
                    } else {
                        PermissionManager.callbacks.put(requestCode, cameraPermissionHandler);
                        Log.i(PermissionManager.TAG, "request permissions : " + permissions);
                        PermissionRequester.requestPermissions(this, permissions.toArray(new String[permissions.size()]), requestCode);
                    }
                }
            }
        }
    }

    @Override
    public void onPauseDelegate() {
        ActivityDelegate currentDelegate = this.delegate;
        if (currentDelegate != null) {
            currentDelegate.onHostPause();
        }
    }

    /**
     * Creates the delegate at most once: it is skipped when one already exists or when the stored
     * preference equals 3644. prefs is set in onCreate, so calling this earlier throws a
     * NullPointerException. AppServices is prepared before the factory builds the delegate, and z
     * goes to the factory unchanged.
     */
    public final void initDelegate(boolean z) {
        boolean disabled = false;
        if (this.prefs.getInt("pref.pactivity", 623) == 3644) {
            disabled = true;
        }
        if (this.delegate == null && !disabled) {
            AppServices.instance.prepare(this);
            this.delegate = DelegateFactory.getInstance().createDelegate(z, this);
        }
    }

    @Override
    public void destroy() {
        // Clearing the field after destroy lets initDelegate build a fresh delegate later and
        // keeps the other callbacks from reaching the destroyed one.
        ActivityDelegate currentDelegate = this.delegate;
        if (currentDelegate != null) {
            currentDelegate.destroy();
            this.delegate = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (!ActivityAnimations.usesTransitions(this)) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    @Override
    public void onBackPressed() {
        // The setting names the activity that opens the back screen; when it is null or blank, the
        // default is a class named MainActivity. Matching uses the simple class name and ignores
        // case. Example: a value of "settingsactivity" matches a class SettingsActivity.
        String backActivity = AppConfig.settings.getValue("enable.backinterstitial");
        if ((backActivity == null || backActivity.trim().isEmpty()) ? "MainActivity".equalsIgnoreCase(getClass().getSimpleName()) : backActivity.equalsIgnoreCase(getClass().getSimpleName())) {
            startActivity(new Intent(this, PLoadingBackActivity.class));
        }
        // The loading activity is started first, then the normal back handling runs.
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The helper is always updated, while the delegate and the factory refresh run only when a
        // delegate exists.
        this.activityHelper.onConfigurationChanged();
        ActivityDelegate currentDelegate = this.delegate;
        if (currentDelegate != null) {
            currentDelegate.onConfigurationChanged(configuration);
            DelegateFactory.getInstance().refresh();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The debug flag is read through reflection from the app's BuildConfig class only while
        // the static is null. A missing class or field, or a value that is not a Boolean, is only
        // logged and leaves it null, so a later onCreate tries again.
        if (AppConfig.debugMode == null) {
            try {
                AppConfig.debugMode = (Boolean) Class.forName(getPackageName() + ".BuildConfig").getDeclaredField("DEBUG_DORLAVIA").get(null);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        super.onCreate(bundle);
        this.lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        // The hardware volume keys adjust media volume while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The helper is built after super.onCreate and supplies the preferences that initDelegate
        // reads.
        this.activityHelper = new ActivityHelper(this);
        this.prefs = this.activityHelper.prefs;
        this.activityHelper.onCreate();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        ActivityHelper helper = this.activityHelper;
        // The helper's callbacks are destroyed only when neither its finishing flag nor its
        // retained flag is set.
        if (!helper.finishing && !helper.retained) {
            helper.callbacks.destroy();
        }
    }

    // While the menu key is held, volume down three times followed by volume up three times toggles debugEnabled.
    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        int keyCode = keyEvent.getKeyCode();
        // Only a change in the armed state resets the down count, so repeated menu events keep
        // progress.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            boolean menuDown = keyEvent.getAction() == KeyEvent.ACTION_DOWN;
            if (this.keySequenceArmed != menuDown) {
                this.keySequenceArmed = menuDown;
                if (menuDown) {
                    this.volumeDownCount = 0;
                }
            }
        }
        // Example: with menu held, three volume-down presses bring the down count to 3 and reset
        // the up count, and the third volume-up press then flips debugEnabled.
        if (this.keySequenceArmed) {
            // Reaching exactly 3 restarts the up count; a fourth down press overshoots and blocks
            // the up phase until volumeDownCount is reset.
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                this.volumeDownCount++;
                if (3 == this.volumeDownCount) {
                    this.volumeUpCount = 0;
                }
            }
            if (3 == this.volumeDownCount) {
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    this.volumeUpCount++;
                    // The toggle fires only on the up press that makes the count 3, so extra up
                    // presses and other keys don't flip the flag back.
                    if (3 == this.volumeUpCount) {
                        this.debugEnabled = !this.debugEnabled;
                    }
                }
            }
        }
        return super.onKeyDown(i, keyEvent);
    }

    // Android sends the menu key's release here, not to onKeyDown: it ends the held menu.
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            this.keySequenceArmed = false;
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public final void onPause() {
        // The state drops back to STARTED before the platform pause, the reverse of onResume,
        // where RESUMED is marked after super.
        this.lifecycleRegistry.markState(Lifecycle.State.STARTED);
        super.onPause();
        this.activityHelper.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is the key the handler was stored under before the system request.
        PermissionManager.dispatchResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.lifecycleRegistry.markState(Lifecycle.State.RESUMED);
        this.activityHelper.onResume();
    }

    @Override
    public final void onStart() {
        this.lifecycleRegistry.markState(Lifecycle.State.STARTED);
        // Fails fast with a NullPointerException if AppServices.instance has not been set before
        // the activity starts.
        Objects.requireNonNull(AppServices.instance);
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.lifecycleRegistry.markState(Lifecycle.State.CREATED);
    }

    @Override
    public final void startActivity(Intent intent) {
        super.startActivity(intent);
        // The method is final, so every start through a subclass also suppresses the window
        // transition.
        overridePendingTransition(0, 0);
    }
}
