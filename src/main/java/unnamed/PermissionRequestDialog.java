/*
 * Builds an explanation dialog that lists each requested permission as a bold title and a message.
 * Both are looked up in Messages, by the permission string and by that string plus ".msg". The
 * positive and negative buttons share one PermissionDialogClickListener, and cancelling goes to a
 * PermissionDialogCancelListener; each listener holds this object. dispatchDenied reports every
 * denied permission as refused to the result host under the request code.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlavia.android.util.Style;

import java.util.ArrayList;

/**
 * 自定义权限说明弹窗
 */
public final class PermissionRequestDialog {

    public final ArrayList deniedPermissions;

    public final int requestCode;

    /**
     * The result host, not the activity passed as host, which only builds the dialog.
     */
    public final BaseActivity host;

    public final PermissionAlertDialog dialog;

    public final PermissionCallback callback;

    /**
     * 构造函数
     *
     * @param host              创建弹窗用的宿主
     * @param permissions       权限组
     * @param requestCode       请求码
     * @param callback          授权完成回调
     * @param deniedPermissions 未授权的权限组
     * @param resultHost        接收权限结果的宿主
     */
    public PermissionRequestDialog(
            BaseActivity host,
            ArrayList permissions,
            int requestCode,
            PermissionCallback callback,
            ArrayList deniedPermissions,
            BaseActivity resultHost) {
        this.requestCode = requestCode;
        this.callback = callback;
        this.deniedPermissions = deniedPermissions;
        this.host = resultHost;
        // The dialog is built from the first host argument; only resultHost is kept.
        this.dialog = new PermissionAlertDialog(host, Messages.get("android.permission.title"));
        // 提示内容
        Context context = this.dialog.getContext();
        // 触发 Style 的类初始化
        Style style = Style.defaultStyles;
        LinearLayout linearLayout = new LinearLayout(context);
        // An empty permission list yields a dialog with an empty body.
        for (int i = 0, len = permissions.size(); i < len; i++) {
            String permission = (String) permissions.get(i);
            // 权限标题
            TextView titleView = new TextView(dialog.getContext());
            titleView.setText(Messages.get(permission));
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            // Only the first title gets top padding. Every message has 15 dp of bottom padding,
            // which separates consecutive entries.
            titleView.setPadding(DrawCache.dp(15), i == 0 ? DrawCache.dp(15) : 0,
                    DrawCache.dp(15), 0);
            linearLayout.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // 权限内容
            TextView msgView = new TextView(dialog.getContext());
            msgView.setText(Messages.get(permission + ".msg"));
            msgView.setPadding(DrawCache.dp(15), 0,
                    DrawCache.dp(15), DrawCache.dp(15));
            linearLayout.addView(msgView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        linearLayout.setGravity(Gravity.START);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // 提示内容
        dialog.setView(linearLayout);
        // 授权按钮
        PermissionDialogClickListener clickListener = new PermissionDialogClickListener(this, 2);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, Messages.get("authorized"), clickListener);
        // 拒绝按钮
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, Messages.get("refused"), clickListener);
        // 取消监听
        dialog.setOnCancelListener(new PermissionDialogCancelListener(this, 1));
    }

    /**
     * 以全部拒绝的结果分发权限请求
     */
    public final void dispatchDenied() {
        // 添加到回调集合
        PermissionManager.callbacks.put(requestCode, callback);
        Log.i(PermissionManager.TAG, "permissions disallow: " + this.deniedPermissions);
        int size = this.deniedPermissions.size();
        int[] values = new int[size];
        for (int i = 0; i < size; i++) {
            // This loop is needed because a new int array is zero-filled, and zero is
            // PERMISSION_GRANTED while PERMISSION_DENIED is -1.
            values[i] = PackageManager.PERMISSION_DENIED;
        }
        // The raw list must hold only Strings, or toArray throws ArrayStoreException. An empty
        // list still dispatches, with empty arrays.
        final String[] deniedArray = (String[])
                this.deniedPermissions.toArray(new String[this.deniedPermissions.size()]);
        PermissionManager.dispatchResult(host, requestCode, deniedArray, values);
    }

}
