/*
 * Click handler shared by two menu controls, with the clicked View ignored. Kind 0 starts an app
 * update and every other kind requests chat support; both paths report back through the view's
 * action channel.
 */
package app.menu;

import android.view.View;

import ua.com.soltetec.components.menu.MenuView;
import app.mvi.Channel2;
import app.core2.AppUpdateExecutorImpl;
import rpc.GoogleAppUpdateService;
import update.AppUpdateException;
import com.ua.soltetec.services.appupdate.AppUpdateService;

public final class MenuViewClickListener implements View.OnClickListener {

    public final int kind;
    public final MenuView menuView;

    public MenuViewClickListener(final MenuView menuView, final int kind) {
        this.kind = kind;
        this.menuView = menuView;
    }

    @Override
    public void onClick(final View none) {
        final int kind = this.kind;
        final MenuView menuView = this.menuView;

        switch (kind) {
            case 0:
                startAppUpdate0(menuView);
                break;

            default:
                obtainChatSupport1(menuView);
                break;
        }
    }

    /**
     * Pushes MenuLambdaMapper(5) into the action channel unconditionally.
     */
    private static void obtainChatSupport1(final MenuView menuView) {
        ((Channel2) menuView.getChanViewAction()).update(new MenuLambdaMapper(5));
    }

    /**
     * Requires getAppUpdateExecutor() to return an AppUpdateExecutorImpl; any other type makes the
     * cast throw ClassCastException, which this method does not catch.
     */
    private static void startAppUpdate0(final MenuView menuView) {
        try {
            final AppUpdateService updService = ((AppUpdateExecutorImpl) menuView.getAppUpdateExecutor()).source;

            if (updService != null) {
                ((GoogleAppUpdateService) updService).startUpdate();
            } else {
                // A null source is raised as an AppUpdateException so it reaches the same catch as
                // one thrown by startUpdate. Either way, MenuLambdaMapper(6) is pushed instead.
                throw new AppUpdateException("AppUpdateService is NULL", null);
            }
        } catch (AppUpdateException ue) {
            ((Channel2) menuView.getChanViewAction()).update(new MenuLambdaMapper(6));
        }
    }

}
