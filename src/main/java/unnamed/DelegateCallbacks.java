package unnamed;

/**
 * What ActivityHelper drives in its activity: content creation, the resume hook, the pause hook
 * and the release.
 */
public interface DelegateCallbacks {
    void onCreateContent();

    /**
     * Called from ActivityHelper.onResume at every resume.
     */
    void requestRuntimePermissions();

    void onPauseDelegate();

    void destroy();
}
