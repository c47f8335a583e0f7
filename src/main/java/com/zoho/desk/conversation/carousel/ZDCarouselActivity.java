/*
 * Shows a message's layout items as a swipeable preview pager and returns the user's selection to
 * the caller as the activity result. onCreate reads the message id, a type filter and a start
 * position from the launching intent, then loads the message from the local chat database on an IO
 * thread and posts it to the view model. The view model's message observer fills the pager
 * adapter, moves to the start page, tracks page changes and binds the buttons. The confirm
 * button's state and label come from the selected layouts, and the comma-joined values from
 * buildMediaValues are returned with the message.
 */
package com.zoho.desk.conversation.carousel;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.ZDChatSDK;
import com.zoho.desk.conversation.chatwindow.ChatWindowHelper;
import com.zoho.desk.conversation.database.ZDChatDatabase;
import com.zoho.desk.conversation.database.ZDChatLocalDataSource;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.util.LayoutAdapterUtil;
import com.zoho.desk.conversation.util.LayoutSelectionUtil;
import com.zoho.desk.conversation.util.ThemeColorUtil;
import com.zoho.desk.conversation.util.ZDResourceUtil.ZDResourceName;
import com.zoho.desk.conversation.util.ZDThemeUtil;
import com.zoho.desk.conversation.util.ZDUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import static com.zoho.desk.conversation.util.ZDResourceUtil.renderLabel;

public class ZDCarouselActivity extends AppCompatActivity {

    private Button cancelButton, doneButton;
    private ImageView backView;
    private ViewPager pager;
    private CarouselPagerAdapter adapter;

    /**
     * Index of the page to show: it starts from the intent's "position" extra (default 0) and is
     * overwritten on each page selection, so a later message emission reopens the last selected
     * page.
     */
    private int position = 0;

    private ZDMessage message;
    private String type, messageId;

    private ZDCarouselViewModel viewModel;
    /**
     * Built at field initialization, before onCreate runs, from the context held by the SDK
     * singleton.
     */
    private final ZDChatDatabase database = ZDChatDatabase.getInstance(ZDChatSDK.getInstance().context);
    private final ZDChatLocalDataSource localDataSource = new ZDChatLocalDataSource(database.chatDao());
    /**
     * Replaced in onCreate by a helper wrapping localDataSource, which is then passed to
     * ViewModelProvider as the factory for ZDCarouselViewModel.
     */
    private ChatWindowHelper chatWindowHelper = new ChatWindowHelper();

    /**
     * Walks every layout of the current message and keeps only the selected IMAGE, VIDEO or AUDIO
     * ones. Each one's JSON content is parsed and its "value" entry taken, and the results are
     * joined with commas, e.g. a selected image {"value":"a"} and a selected video {"value":"b"}
     * give "a,b". Other selected types are skipped, and an empty result means no media is
     * selected. message must already be loaded.
     */
    private String buildMediaValues() {
        com.google.gson.Gson parser = new com.google.gson.Gson();
        StringBuilder mediaValues = new StringBuilder();
        for (ZDLayoutDetail item : message.getLayouts()) {
            if (item.isSelected()) {
                if (item.getType().equals("IMAGE") ||
                        item.getType().equals("VIDEO") ||
                        item.getType().equals("AUDIO")) {
                    String value = (String) parser.fromJson(item.getContent(), Hashtable.class).get("value");
                    // A comma goes in only after a value is present, so the result never starts
                    // with a comma.
                    if (!mediaValues.toString().isEmpty()) {
                        mediaValues.append(",");
                    }
                    mediaValues.append(value);
                }
            }
        }
        return mediaValues.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated views pick it up.
        ZDThemeUtil.getInstance().checkAndSetTheme(this);
        setContentView(R.layout.activity_zd_carousel);
        chatWindowHelper = new ChatWindowHelper(localDataSource);
        viewModel =  new ViewModelProvider(this, chatWindowHelper).get(ZDCarouselViewModel.class);
        try {
            backView = findViewById(R.id.back);
            Toolbar toolbar = findViewById(R.id.desktoolbar);
            TextView title = findViewById(R.id.title);
            // If the theme already supplies an action bar, the layout's own toolbar is hidden;
            // otherwise that toolbar is installed, so the calls below have an action bar in both
            // branches.
            if (getSupportActionBar() != null) {
                ZDUtil.setActionBarIcon(R.drawable.zd_baseline_arrow_back_24, getSupportActionBar(), renderLabel(ZDResourceName.PREVIEW));
                toolbar.setVisibility(View.GONE);
            } else {
                setSupportActionBar(toolbar);
            }

            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            cancelButton = findViewById(R.id.cancel);
            cancelButton.setText(renderLabel(ZDResourceName.CANCEL));
            title.setText(renderLabel(ZDResourceName.PREVIEW));
            doneButton = findViewById(R.id.done);
            doneButton.setText(renderLabel(ZDResourceName.CONFIRM));

            // Both buttons use the accent color as background tint and inverse primary text color.
            ThemeColorUtil.applyTextColor(android.R.attr.textColorPrimaryInverse, R.attr.colorAccent, cancelButton);
            ThemeColorUtil.applyBackgroundTint(R.attr.colorAccent, cancelButton);
            ThemeColorUtil.applyTextColor(android.R.attr.textColorPrimaryInverse, R.attr.colorAccent, doneButton);
            ThemeColorUtil.applyBackgroundTint(R.attr.colorAccent, doneButton);

            pager = findViewById(R.id.pager);

            Intent intent = getIntent();
            if (intent != null) {
                // Without this extra nothing here sets the message, so the pager stays empty and
                // the buttons stay unbound.
                if (intent.hasExtra("messageId")) {
                    messageId = intent.getStringExtra("messageId");
                    // Load the message off the main thread and publish the first match
                    viewModel.disposables.add(viewModel.localDataSource.getMessage(messageId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result -> {
                                // An empty result leaves the message unset, and load errors are
                                // ignored, so the screen simply shows no pages.
                                List list = (List) result;
                                if (!list.isEmpty()) {
                                    viewModel.message.postValue((ZDMessage) list.get(0));
                                }
                            }, error -> {
                            }, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE));
                }

                if (intent.hasExtra("type")) {
                    type = intent.getStringExtra("type");
                }

                position = intent.getIntExtra("position", 0);


                // The adapter is attached empty and filled later by the message observer.
                adapter = new CarouselPagerAdapter(getSupportFragmentManager());
                pager.setAdapter(adapter);
                // Runs on each message value. It refills the adapter from that message and
                // reapplies the current page.
                viewModel.message.observe(this, newMessage -> {
                    message = newMessage;
                    adapter.message = message;
                    // The layouts are copied into a new list before filtering by type, so the
                    // message's own list is not the one handed to the filter.
                    adapter.items = LayoutAdapterUtil.filterByType(new ArrayList<>(message.getLayouts()), type);
                    adapter.notifyDataSetChanged();
                    // The page change is posted rather than made at once, so it runs after the
                    // adapter's data change has been handled.
                    pager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pager.setCurrentItem(position);
                        }
                    }, 1);
                    // Clearing first keeps repeated message emissions from stacking duplicate
                    // listeners.
                    pager.clearOnPageChangeListeners();
                    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {}

                        @Override
                        public void onPageSelected(int i) {
                            // The selected page is published to the view model and remembered
                            // locally for later emissions.
                            viewModel.pageIndex.postValue(i);
                            position = i;
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {
                        }
                    });
                    // Buttons are bound only once a message exists, because their handlers and
                    // updateConfirmButton read it.
                    bindListeners();
                });

                viewModel.layouts.observe(this, layouts -> updateConfirmButton());
            }
        } catch(Exception ex) {
            // No-op
        }
    }

    /**
     * Confirm is enabled only when the chat is clickable and at least one media value is selected.
     * The label appends the count of all selected layouts, e.g. two selected items give the
     * confirm label followed by " (2)".
     */
    private void updateConfirmButton() {
        String mediaValues = buildMediaValues();
        doneButton.setClickable(message.getChat().isClickable() && !mediaValues.isEmpty());
        doneButton.setEnabled(message.getChat().isClickable() && !mediaValues.isEmpty());
        int count = LayoutSelectionUtil.countSelected(message.getLayouts());
        if (count > 0) {
            doneButton.setText(renderLabel(ZDResourceName.CONFIRM) + " (" + count + ")");
        } else {
            doneButton.setText(renderLabel(ZDResourceName.CONFIRM));
        }
    }

    private void bindListeners() {
        // Confirm returns RESULT_OK with the joined media values and the message, then closes the
        // screen.
        doneButton.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("mediaValues", buildMediaValues());
            data.putExtra("message", message);
            setResult(RESULT_OK, data);
            finish();
        });
        cancelButton.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        // Back closes the screen without setting a result, so the caller receives RESULT_CANCELED.
        backView.setOnClickListener(view -> finish());
        updateConfirmButton();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The action bar's up arrow closes the screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
