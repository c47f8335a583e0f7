/*
 * Shared click listener for PlaceSearchView controls, with classId choosing the reaction. Id 0
 * runs onBack, and ids 1 and 3 push a ChanViewAction with codes 8 and 10 onto the view's result
 * channel. Id 2 starts speech recognition, and any other id clears the search text. The id is
 * fixed at construction, so each instance always reacts the same way.
 */
package placesearch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Locale;

import app.mvi.Channel2;
import views.ViewUtils;
import ua.com.soltetec.client.R;
import ua.com.soltetec.components.search.PlaceSearchView;

public final class PlaceSearchClickListener implements View.OnClickListener {

    public final int classId;

    public final PlaceSearchView view;

    public PlaceSearchClickListener(PlaceSearchView placeSearchView, int i) {
        this.classId = i;
        this.view = placeSearchView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View clicked) {
        int classId = this.classId;
        PlaceSearchView placeSearchView = this.view;
        switch (classId) {
            case 0: {
                int marker = PlaceSearchView.INIT_MARKER;
                placeSearchView.onBack();
                return;
            }
            case 1: {
                int marker = PlaceSearchView.INIT_MARKER;
                ((Channel2) placeSearchView.getChanViewResult()).update(new ChanViewAction(8));
                return;
            }
            case 2: {
                int marker = PlaceSearchView.INIT_MARKER;
                placeSearchView.getClass();
                // Requests free-form speech with at most one result in the default locale, shows a
                // prompt taken from string resources, and names this app's package as the caller.
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent.putExtra("calling_package", placeSearchView.getContext().getPackageName());
                intent.putExtra("android.speech.extra.PROMPT", placeSearchView.getContext().getString(R.string.ui_order_voice));
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                intent.putExtra("android.speech.extra.MAX_RESULTS", 1);
                intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault());
                try {
                    // The activity is looked up from the view. If none is found nothing starts;
                    // otherwise the result comes back to that activity tagged with
                    // voiceRequestCode.
                    Activity activity = ViewUtils.findActivity(placeSearchView);
                    if (activity != null) {
                        activity.startActivityForResult(intent, placeSearchView.voiceRequestCode);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 3: {
                int marker = PlaceSearchView.INIT_MARKER;
                ((Channel2) placeSearchView.getChanViewResult()).update(new ChanViewAction(10));
                return;
            }
            default:
                PlaceSearchView.clearSearchText(placeSearchView);
                return;
        }
    }
}
