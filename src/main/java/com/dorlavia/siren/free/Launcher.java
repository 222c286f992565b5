/*
 * Concrete launcher type; LoadingActivity.proceedToMain casts itself to it.
 */
package com.dorlavia.siren.free;

import com.dorlavia.android.util.loading.LoadingActivity;

public class Launcher extends LoadingActivity {
}
