/*
 * Shows one chat session as a bottom-anchored message list and keeps it in step with a
 * ZDChatViewModel built for the session and app ids passed through newInstance. onCreate builds
 * the view model and subscribes its time-zone and resource-label streams, onViewCreated finds the
 * views, and onActivityCreated wires the list, adapter, scroll handling and LiveData observers, so
 * it relies on that lifecycle order. Each new message list gets gap markers and display flags, has
 * a placeholder put at position 0, and is diffed into the adapter. Older pages, submitted messages
 * and carousel selections are passed to the host's ZDChatInteractionEventInterface or back to the
 * view model.
 */
package com.zoho.desk.conversation.chatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.ZDChatSDK;
import com.zoho.desk.conversation.carousel.ZDCarouselActivity;
import com.zoho.desk.conversation.chatwindow.adapter.ZDChatAdapter;
import com.zoho.desk.conversation.chatwindow.adapter.ZDChatAdapterListener;
import com.zoho.desk.conversation.chatwindow.adapter.ZDChatDiffCallback;
import com.zoho.desk.conversation.chatwindow.adapter.ZDChatInteractionEventInterface;
import com.zoho.desk.conversation.database.ZDChatDatabase;
import com.zoho.desk.conversation.database.ZDChatLocalDataSource;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.util.LayoutSelectionUtil;
import com.zoho.desk.conversation.util.ZDDateUtil;
import com.zoho.desk.conversation.util.ZDMessageType;
import com.zoho.desk.conversation.util.ZDResourceUtil;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ZDChatWindow extends Fragment {

    /**
     * Owns messageList, whose position 0 is always the placeholder added by the messages observer,
     * plus the pageLoading flag and lastMessage used for paging.
     */
    ZDChatAdapter adapter;

    ZDChatViewModel viewModel;

    RecyclerView chatList;

    FloatingActionButton scrollDownButton;

    /**
     * Set in onAttach from the parent fragment or the activity; every list callback below calls it
     * without a null check.
     */
    ZDChatInteractionEventInterface interactionListener;

    private String sessionId;

    private String appId;

    private ZDChatAdapterListener adapterCallback;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private final CompositeDisposable createDisposables = new CompositeDisposable();

    ZDChatLocalDataSource localDataSource;

    ZDChatDatabase database;

    EditText dummyInput;
    /**
     * Factory for the view model; built in onCreate from the data source and the argument ids.
     */
    ChatWindowHelper viewModelFactory;


    /**
     * Splits each message into its chat row and its layout rows, flattening every message's
     * layouts into one list, so one addChatWithLayouts call stores the whole batch.
     */
    private void updateViewModel(ArrayList<ZDMessage> messages) {
        ArrayList<ZDLayoutDetail> details = new ArrayList<>();
        ArrayList<ZDChat> chats = new ArrayList<>();
        for (ZDMessage message : messages) {
            details.addAll(message.getLayouts());
            chats.add(message.getChat());
        }
        viewModel.addChatWithLayouts(chats, details);
    }

    /**
     * Reads the context held by the SDK singleton, so the SDK must have a context before this
     * fragment is constructed.
     */
    public ZDChatWindow() {
        database = ZDChatDatabase.getInstance(ZDChatSDK.getInstance().context);
        localDataSource = new ZDChatLocalDataSource(database.chatDao());
    }

    /**
     * Inserts a copy of the message as a local DEFAULT-type row. The DEFAULT type keeps
     * onMessageMissed from putting gap markers around it.
     */
    public void createTemporaryViewData(ZDMessage message){
        ZDMessage temp;

        ZDChatViewModel viewModel = this.viewModel;

        adapter.getLastMessage();

        try {
            temp = message.clone();
            temp.getChat().setType("DEFAULT");
            temp.getChat().setShowSubmitTicket(false);
            Date date = new Date();
            // The index is set to the current epoch time in milliseconds.
            temp.getChat().setIndex(date.getTime());
            temp.getChat().setCreatedTime(ZDDateUtil.getCurrentDateForDummyMessage(temp.getChat().getCreatedTime()));

            CompositeDisposable disposables = new CompositeDisposable();
            // The insert runs on an io thread; the complete and error handlers are given the view
            // model, and the completion handler also gets the local disposable container.
            Completable completable = Completable.fromRunnable(new ZDChatViewModel.TemporaryChatInsert(viewModel, temp));
            Scheduler scheduler = Schedulers.io();
            Completable scheduledCompletable = completable.subscribeOn(scheduler).observeOn(scheduler);
            Disposable observer = scheduledCompletable.subscribe(new ZDChatViewModel.TemporaryChatCompleteAction(viewModel, disposables), new ZDChatViewModel.TemporaryChatErrorConsumer(viewModel));
            disposables.add(observer);

            // Re-posts the current list so the messages observer runs again, even before the
            // insert finishes.
            viewModel.messages.postValue(viewModel.messages.getValue());
        } catch (CloneNotSupportedException e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must exist and carry these keys, as newInstance sets them; with no arguments
        // getArguments() returns null and this line throws.
        sessionId = getArguments().getString("sessionId");
        appId = getArguments().getString("appId");
        viewModelFactory = new ChatWindowHelper(localDataSource, sessionId, appId);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ZDChatViewModel.class);

        // These subscriptions feed the view model. Their container is cleared in onDestroy, unlike
        // this fragment's other container, which is cleared in onStop.
        CompositeDisposable viewModelDisposables = createDisposables;
        Flowable timeZones = viewModel.dataSource.getTimeZones();
        Scheduler scheduler = Schedulers.io();
        Flowable observedTimeZones = timeZones.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
        FlowableInternalHelper.RequestMax requestMax = FlowableInternalHelper.RequestMax.INSTANCE;
        // Passing RequestMax asks the stream for an unbounded number of items, so every time-zone
        // emission reaches the consumer on the main thread.
        viewModelDisposables.add(observedTimeZones.subscribe(new ZDChatViewModel.TimeZoneListConsumer(viewModel), new ZDChatViewModel.TimeZoneListErrorConsumer(viewModel), Functions.EMPTY_ACTION, requestMax));
        viewModelDisposables.add(viewModel.dataSource.getResources().subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZDChatViewModel.ResourceLabelsConsumer(viewModel), new ZDChatViewModel.ResourceLabelsErrorConsumer(viewModel), Functions.EMPTY_ACTION, requestMax));
    }

    /**
     * Sets display flags in place. Actor info may be null, as on MISSED markers; where present,
     * its service and id must be non-null. The chat type must be non-null for every element.
     */
    public static void updateMessageFlags(List<ZDMessage> chatList){

        int size = chatList.size();
        for (int i = 0; i < size; i++) {
            ZDMessage currentMessage = chatList.get(i);

            boolean canShowDate = i != 0;

            currentMessage.setCanShowDate(canShowDate);

            // This is the value the flag keeps: true only for a DESK_ZIA_BOT actor at any
            // position, or a DESK_GC_BOT actor anywhere but position 0. For example, a DESK_GC_BOT
            // message at 0 gets false, and the same message at 2 gets true.
            canShowDate = currentMessage.getChat().getActorInfo() != null && (currentMessage.getChat().getActorInfo().getService().equals("DESK_ZIA_BOT")
                    || (currentMessage.getChat().getActorInfo().getService().equals("DESK_GC_BOT") && i != 0));

            currentMessage.setCanShowDate(canShowDate);

            // Only the element at position 0 can stay clickable, and only if it already was.
            currentMessage.getChat().setClickable(i == 0 && currentMessage.getChat().isClickable());

            //To Show Actor

            boolean canShowActor = true;

            if (i - 1 >= 0) {
                ZDMessage referentialEntity = chatList.get(i - 1);
                // The actor is hidden when this message is not skipped and has the same actor id
                // as the element just before it, unless that element is EXTERNAL_INFO. A MISSED
                // marker has no actor info, so the message after it always shows its actor.
                if (!currentMessage.getChat().isSkipped() &&
                        currentMessage.getChat().getActorInfo() != null && referentialEntity.getChat().getActorInfo() != null &&
                        currentMessage.getChat().getActorInfo().getId().equals(referentialEntity.getChat().getActorInfo().getId()) &&
                        !referentialEntity.getChat().getType().equals("EXTERNAL_INFO")) {
                    canShowActor = false;
                }
            }

            currentMessage.setCanShowActor(canShowActor);
        }
    }

    public static ZDChatWindow newInstance(String sessionId, String appId) {
        ZDChatWindow fragment = new ZDChatWindow();
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", sessionId);
        bundle.putString("appId", appId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Holds the list size last seen by the layout listener. An AtomicInteger lets the lambdas
        // update it, since they can't reassign a local variable.
        AtomicInteger previousMessageCount = new AtomicInteger(0);

        // After any layout pass that finds a new size while no page is loading, scrolls to
        // position 0. With the reversed layout below, that is the bottom of the chat.
        chatList.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (adapter.messageList.size() != previousMessageCount.get() && !adapter.pageLoading) {
                chatList.smoothScrollToPosition(0);
                previousMessageCount.set(adapter.messageList.size());
            }
        });

        chatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // If scrolling up
                if (dy < 0) {
                    // Check if the last visible item is within 10 items of the end
                    if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 10 && !adapter.messageList.isEmpty()) {
                        // Check if the last message is not the first message
                        if (adapter.messageList.get(adapter.messageList.size() - 1).getChat().getIndex() != 1 && !adapter.pageLoading) {
                            // Fetch messages for the next page
                            adapter.pageLoading = true;
                            interactionListener.goForPage(adapter.messageList.get(adapter.messageList.size() - 1).getChat().getIndex());
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) chatList.getLayoutManager();
                // Positions 0 and 1 are the placeholder and the newest message, so the button is
                // hidden only when the view is at the bottom.
                if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() <= 1) {
                    if (scrollDownButton.isShown()) {
                        scrollDownButton.hide();
                    }
                } else {
                    if (!scrollDownButton.isShown()) {
                        scrollDownButton.show();
                    }
                }
            }
        });
        adapterCallback = new ZDChatAdapterListener() {
            @Override
            public ZDMessage getLastMessage() {
                return adapter.getLastMessage();
            }

            @Override
            public void scrollToItem(int position) {
                // Adds one to skip the placeholder at adapter position 0.
                chatList.scrollToPosition(position + 1);
            }

            @Override
            public void openCarousel(ZDMessage message, int carouselIndex, String layoutId) {
                Intent intent = new Intent(getContext(), ZDCarouselActivity.class);
                intent.putExtra("messageId", message.getChat().getMessageId());
                intent.putExtra("position", carouselIndex);
                intent.putExtra("type", layoutId);
                // Request code 100 is the one onActivityResult checks for.
                startActivityForResult(intent, 100);
            }
        };
        // The third argument reverses the layout, so adapter position 0 is drawn at the bottom.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        manager.setStackFromEnd(false);
        chatList.setLayoutManager(manager);
        chatList.setItemViewCacheSize(500);
        chatList.setHasFixedSize(false);
        adapter = new ZDChatAdapter(viewModel, interactionListener, adapterCallback);
        chatList.setAdapter(adapter);

        scrollDownButton.setOnClickListener((v) -> {
            chatList.smoothScrollToPosition(0);
        });


        viewModel.messages.observe(getViewLifecycleOwner(), messages -> {

            interactionListener.notifyAvailableData(messages);

            List<ZDMessage> missedMessages = onMessageMissed(messages);

            ArrayList<ZDMessage> chatList = new ArrayList<>();

            chatList.addAll(missedMessages);

            updateMessageFlags(chatList);

            if (adapter.pageLoading) {
                // Loading stays on only if the new oldest element's index is still at or above the
                // previous oldest, meaning no older page has arrived. For example, an oldest index
                // going from 40 to 20 ends the loading.
                adapter.pageLoading = adapter.lastMessage != null && chatList.get(chatList.size() - 1).getChat().getIndex() >= adapter.lastMessage.getChat().getIndex();
                // Setting the count to the new size plus the placeholder stops the layout listener
                // from scrolling to the bottom after a page of older messages.
                if (!adapter.pageLoading) previousMessageCount.set(chatList.size() + 1);
            }

            chatList.add(0, ZDChatAdapter.createPlaceholderMessage());
            // The diff must be computed against the old contents before they are cleared and
            // replaced on the next lines.
            DiffUtil.calculateDiff(new ZDChatDiffCallback(adapter.messageList, chatList)).dispatchUpdatesTo(adapter);
            adapter.messageList.clear();
            adapter.messageList.addAll(chatList);
            if (!adapter.messageList.isEmpty()) {
                // The last element is the oldest one; the scroll listener and the paging check
                // above compare against its index.
                adapter.lastMessage = adapter.messageList.get(adapter.messageList.size() - 1);
            }
        });

        viewModel.latestMessage.observe(getViewLifecycleOwner(), (data) -> {
            if (data != null) {
                try {
                    ZDChat chat = data.getChat().clone();
                    // Input is re-enabled unless the message went to ZIA_BOT; onPause disables it
                    // again.
                    if (!chat.getZdSentTo().equals("ZIA_BOT")) {
                        dummyInput.setEnabled(true);
                        dummyInput.requestFocus();
                    }
                    // A skipped chat is reported as SKIP before its type is checked, so a skipped
                    // attachment counts as SKIP, not FILE.
                    if (chat.isSkipped()) interactionListener.onMessageItemSubmitted(data, ZDMessageType.SKIP);
                    else if (chat.getType().equals("ATTACHMENT")) interactionListener.onMessageItemSubmitted(data, ZDMessageType.FILE);
                    else interactionListener.onMessageItemSubmitted(data, ZDMessageType.MESSAGE);
                } catch (CloneNotSupportedException e) {
                }
                // Clearing the value makes sure a message is reported once; the null that this
                // posts is ignored by the check above.
                viewModel.latestMessage.setValue(null);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            // The carousel activity is expected to return the chosen message under the "message"
            // extra; a null result is ignored.
            ZDMessage message = (ZDMessage) data.getParcelableExtra("message");
            if (message != null) {
                String entityId = ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.EMPTY);
                ZDChatViewModel chatViewModel = viewModel;
                getContext();
                LayoutSelectionUtil.submitSelection(message, entityId, chatViewModel);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The parent fragment takes priority over the activity; if neither implements the
        // interface, attaching fails.
        if (getParentFragment() instanceof ZDChatInteractionEventInterface) {
            this.interactionListener = (ZDChatInteractionEventInterface) getParentFragment();
        } else if (getActivity() instanceof ZDChatInteractionEventInterface) {
            this.interactionListener = (ZDChatInteractionEventInterface) getActivity();
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ZDChatInteractionEventInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Context context = getContext();
        LayoutInflater localInflater = LayoutInflater.from(context);

        return localInflater.inflate(R.layout.zd_fragment_chat_window, container, false);
    }

    /**
     * Puts a MISSED marker between neighbours whose indexes are not consecutive, when neither is
     * DEFAULT or ANIMATION. For example, indexes 10, 9, 7 become 10, 9, MISSED(index 9), 7. An
     * empty input is returned as the same list; otherwise a new list comes back.
     */
    public List<ZDMessage> onMessageMissed(List<ZDMessage> chats) {
        if(chats.isEmpty()){
            return chats;
        }
        List<ZDMessage> missedChatList = new ArrayList<>();
        missedChatList.add(chats.get(0));
        for(int i = 0; i < chats.size() - 1; i++){
            ZDMessage currentMessage = chats.get(i);
            ZDMessage nextMessage = chats.get(i + 1);

            if (currentMessage.getChat().getIndex() - 1 != nextMessage.getChat().getIndex() &&
                    !currentMessage.getChat().getType().equals("DEFAULT") &&
                    !nextMessage.getChat().getType().equals("DEFAULT") &&
                    !currentMessage.getChat().getType().equals("ANIMATION") &&
                    !nextMessage.getChat().getType().equals("ANIMATION")){
                ZDMessage missedMessage = new ZDMessage();
                missedMessage.setChat(new ZDChat());
                missedMessage.getChat().setType("MISSED");
                missedMessage.getChat().setIndex(currentMessage.getChat().getIndex());
                missedChatList.add(missedMessage);
            }
            missedChatList.add(nextMessage);
        }
        return missedChatList;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Input stays off until the latestMessage observer turns it back on.
        dummyInput.setEnabled(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared on every stop, while the view-model streams in createDisposables stay alive
        // until onDestroy.
        disposables.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        createDisposables.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.chatList = view.findViewById(R.id.chat_list);
        this.scrollDownButton = view.findViewById(R.id.scroll_down_button);
        this.dummyInput = view.findViewById(R.id.dummy);
    }

    /**
     * The index is an adapter position, so 0 is the placeholder at the bottom.
     */
    public void scrollTo(int index) {
        chatList.smoothScrollToPosition(index);
    }

    /**
     * Sends a single message through the same split as a batch, so its chat row and layouts go to
     * the view model together.
     */
    public void setChatList(ZDMessage chat) {
        ArrayList<ZDMessage> list = new ArrayList<>();
        list.add(chat);
        updateViewModel(list);
    }
}
