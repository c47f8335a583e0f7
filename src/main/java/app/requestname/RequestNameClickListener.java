/*
 * Routes a click on the name request screen by the index fixed at construction. Index 0 calls
 * onBack on the owning view. Any other index updates the view's action channel instead.
 */
package app.requestname;

import android.view.View;

import app.mvi.Channel2;
import ua.com.soltetec.components.auth.info.name.RequestNameView;

public final class RequestNameClickListener implements View.OnClickListener {
    public final int index;
    public final RequestNameView owner;

    public RequestNameClickListener(RequestNameView requestNameView, int index) {
        this.index = index;
        this.owner = requestNameView;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        RequestNameView requestNameView = this.owner;
        // Every index other than 0 sends the save action with the entered name on the view's
        // action channel.
        switch (i) {
            case 0: {
                requestNameView.onBack();
                return;
            }
            default: {
                ((Channel2) requestNameView.getChanViewAction()).update(action -> RequestNameView.toSaveAction(requestNameView, (RequestNameAction) action));
                return;
            }
        }
    }
}
