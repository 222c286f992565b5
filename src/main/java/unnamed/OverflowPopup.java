/*
 * Popup for an action menu, built in one of two modes chosen by the constructor: kind 0 shows a
 * submenu, and kind 1 shows the overflow menu with end drop-down gravity. Both modes use the
 * overflow menu style attribute and route the presenter's popup callback to the popup view. On
 * dismiss the popup clears its own reference on the presenter, and the overflow mode also closes
 * the whole menu.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.dorlavia.siren.free.R;

public final class OverflowPopup extends MenuPopupController {
    public final int kind;
    public final OverflowMenuPresenter presenter;

    public OverflowPopup(OverflowMenuPresenter presenter, Context context, ParcelSlot subMenu, View view) {
        super(R.attr.actionOverflowMenuStyle, subMenu, context, view, false);
        this.kind = 0;
        this.presenter = presenter;
        // anchor to the overflow button unless the item is shown as an action button
        if (!subMenu.menuItem.isActionButton()) {
            View overflowButton = presenter.overflowButton;
            this.anchorView = overflowButton == null ? presenter.menuView : overflowButton;
        }
        MenuPresenterCallback callback = (MenuPresenterCallback) (this.presenterCallback = presenter.popupCallback);
        MenuPopupView popup = this.popup;
        // The popup view may not exist yet, in which case only the stored callback is set.
        if (popup != null) {
            popup.setCallback(callback);
        }
    }

    @Override
    public final void onDismiss() {
        OverflowMenuPresenter owner;
        switch (this.kind) {
            case 0:
                owner = this.presenter;
                owner.subMenuPopup = null;
                super.onDismiss();
                return;
            default:
                owner = this.presenter;
                MenuModel menu = owner.menu;
                if (menu != null) {
                    menu.close(true);
                }
                owner.overflowPopup = null;
                super.onDismiss();
                return;
        }
    }

    public OverflowPopup(OverflowMenuPresenter presenter, Context context, MenuModel menu, View view) {
        super(R.attr.actionOverflowMenuStyle, menu, context, view, true);
        this.kind = 1;
        this.presenter = presenter;
        this.dropDownGravity = 8388613; // Gravity.END
        MenuPresenterCallback callback = (MenuPresenterCallback) (this.presenterCallback = presenter.popupCallback);
        MenuPopupView popup = this.popup;
        if (popup != null) {
            popup.setCallback(callback);
        }
    }
}
