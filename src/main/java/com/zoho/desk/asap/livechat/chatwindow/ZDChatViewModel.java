/*
 * Drives one live chat conversation for an app: it finds or creates a chat session through the
 * repository and REST calls, opens a PEX messaging connection under the session's wmsId, and
 * fetches, converts and stores messages. Methods that check sign-in first fetch an OAuth token and
 * send it as an Authorization header; otherwise they send empty headers. Server answers become
 * ZDChat rows written through chatDao and posted on messagesLiveData, while failures go to
 * errorLiveData or sessionInfoLiveData. A PublishSubject of typing events, debounced for four
 * seconds, triggers a short refresh unless a pushed message cancels it. Rx subscriptions added to
 * disposables end in onCleared.
 */
package com.zoho.desk.asap.livechat.chatwindow;

import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.livechat.ZDPortalLiveChat;
import com.zoho.desk.asap.livechat.ZDUtil;
import com.zoho.desk.asap.livechat.connection.PexConnectionManager;
import com.zoho.desk.asap.livechat.database.ChatSession;
import com.zoho.desk.asap.livechat.database.ConversationRepository;
import com.zoho.desk.asap.livechat.database.ConversationRepositoryImpl;
import com.zoho.desk.asap.livechat.listener.ChatConnectionListener;
import com.zoho.desk.asap.livechat.listener.ChatUpdateSource;
import com.zoho.desk.asap.livechat.model.AttachmentItem;
import com.zoho.desk.asap.livechat.model.AttachmentResponse;
import com.zoho.desk.asap.livechat.model.ChatActionData;
import com.zoho.desk.asap.livechat.model.ChatErrorInfo;
import com.zoho.desk.asap.livechat.model.ChatListResponse;
import com.zoho.desk.asap.livechat.model.ChatMessageData;
import com.zoho.desk.asap.livechat.model.SessionResponse;
import com.zoho.desk.asap.livechat.network.ApiCall;
import com.zoho.desk.asap.livechat.network.ApiClient;
import com.zoho.desk.asap.livechat.network.ApiException;
import com.zoho.desk.asap.livechat.network.ApiRequests;
import com.zoho.desk.asap.livechat.network.FailureCallback;
import com.zoho.desk.asap.livechat.network.ProgressRequestBody;
import com.zoho.desk.asap.livechat.network.SuccessCallback;
import com.zoho.desk.asap.livechat.util.MessageSyncHelper;
import com.zoho.desk.asap.livechat.util.ZDGCSessionInfo;
import com.zoho.desk.conversation.database.ZDChatDaoInterface;
import com.zoho.desk.conversation.database.ZDChatLocalDataSource;
import com.zoho.desk.conversation.database.ZDLabelEntity;
import com.zoho.desk.conversation.database.ZDTimeZoneEntity;
import com.zoho.desk.conversation.pojo.ZDActorInfo;
import com.zoho.desk.conversation.pojo.ZDAttachment;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.pojo.resources.ZDResources;
import com.zoho.desk.conversation.pojo.resources.ZDTimeZone;
import com.zoho.desk.conversation.util.ZDDateUtil;
import com.zoho.messenger.api.PEXLibrary;
import com.zoho.messenger.api.ZohoMessenger;
import com.zoho.messenger.api.constants.UserStatus;
import com.zoho.messenger.api.handler.ChatHandler;
import com.zoho.messenger.api.handler.EntityChatHandler;
import com.zoho.messenger.api.handler.MessageHandler;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.credentials.OauthToken;
import com.zoho.wms.common.pex.credentials.PEXCredentials;
import com.zoho.wms.common.pex.credentials.WMSAnnonUser;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Response;

public class ZDChatViewModel extends ViewModel {

    /**
     * Identify the app and integration; every request below passes these three values to
     * ApiClient, and appId also keys the stored ChatSession that is looked up, observed and saved.
     */
    String appId;
    String integOrgType;
    String integOrgId;

    /**
     * Local chat store: converted server messages, upload progress rows, pushed messages and
     * typing placeholders are written here, and placeholders are deleted from it again by their
     * index.
     */
    final ZDChatDaoInterface chatDao;
    /**
     * Subscriptions disposed in onCleared. Only those explicitly added here are cancelled; the
     * batch inserts, the typing-removal timer and the pushed-message timers and inserts are
     * subscribed without being added.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    MutableLiveData<String> sessionIdLiveData = new MutableLiveData<>();
    /**
     * Carries session failures: SESSION_CREATE_FAILED when startSession or its token request
     * fails, SESSION_INIT_FAILED when initiation fails, and SESSION_EXPIRED when a message fetch
     * fails with 403.
     */
    MutableLiveData<ZDGCSessionInfo> sessionInfoLiveData = new MutableLiveData<>();
    /**
     * True after the PEX connection is made, remade or resumed; false after it drops or fails to
     * connect.
     */
    MutableLiveData<Boolean> connectionLiveData = new MutableLiveData<>();
    /**
     * Pairs the language field, read when the labels response arrives rather than when it was
     * requested, with the version of the labels just saved; timeZonesVersionLiveData does the same
     * for time zones with timeZonesLanguage.
     */
    MutableLiveData<Pair<String, Integer>> resourcesVersionLiveData = new MutableLiveData<>();
    MutableLiveData<Pair<String, Integer>> timeZonesVersionLiveData = new MutableLiveData<>();
    ArrayList<String> pendingChatIds = new ArrayList<>();

    /**
     * Starts false; set true when initiate or reinitiate answers 200, and back to false after any
     * response to sendChat or a 200 answer to skipChat.
     */
    MutableLiveData<Boolean> sendingLiveData = new MutableLiveData<>();
    /**
     * Receives each batch built by convertToMessages, which has already queued the same rows for
     * storage before this post.
     */
    MutableLiveData<ArrayList<ZDMessage>> messagesLiveData = new MutableLiveData<>();
    MutableLiveData<ChatErrorInfo> errorLiveData = new MutableLiveData<>();

    /**
     * In-flight attachment uploads keyed by message id. Every access synchronizes on the map
     * because upload callbacks can run on other threads; progress rows are written only while an
     * id is present here.
     */
    HashMap<String, Call<AttachmentResponse>> uploadTasks = new HashMap<>();

    /**
     * Receiver for messages pushed through PEX; it is read when each delayed insert runs, so a
     * value assigned later still applies to messages already waiting.
     */
    ChatUpdateSource chatUpdateSource;
    /**
     * Time in milliseconds at which the most recently scheduled pushed-message insert runs;
     * computeSyncDelay reads and advances it, and it can lie in the future.
     */
    long lastRequestTime = 0;

    /**
     * Messaging user id from the stored session; the signed-in branch of connectChat connects with
     * it and registerChatHandlers registers every handler under it, so it must be set before
     * either runs.
     */
    String wmsId = "";
    private ApiClient apiClient = ApiClient.getInstance();
    private ConversationRepository conversationRepository;
    String sessionId = "";
    /**
     * Typing events feeding the debounced refresh set up in connectChat. Values sent: a
     * placeholder's index from showTypingAnimation, 1000 after reinitiate and transfer, and -1
     * when a pushed message arrives, which suppresses the refresh.
     */
    private PublishSubject<Long> typingNotifier = PublishSubject.create();

    /**
     * Offset and language sent with the labels request; language also goes into the preferences
     * body of the start, initiate and reinitiate requests.
     */
    int labelsOffset = 0;
    String language = "";

    /**
     * Offset and language sent with the time zones request; timeZonesLanguage is also the first
     * half of each pair posted on timeZonesVersionLiveData.
     */
    int timeZonesOffset = 0;
    String timeZonesLanguage = "";


    /**
     * Must run on the main thread, because LiveData.setValue throws when called from any other
     * thread; the initial false tells observers that nothing is being sent yet.
     */
    public ZDChatViewModel(String appId, String integOrgId, String integOrgType, ConversationRepositoryImpl conversationRepositoryImpl, ZDChatLocalDataSource chatDao) {
        this.appId = appId;
        this.integOrgId = integOrgId;
        this.integOrgType = integOrgType;
        this.conversationRepository = conversationRepositoryImpl;
        this.chatDao = chatDao;
        sendingLiveData.setValue(false);
    }

    /**
     * Builds the listener that PEX connection events reach through PexConnectionManager.
     * Connecting or reconnecting reloads up to 50 messages from retryTime before marking the
     * connection up; resuming only marks it up, and a disconnect or failed connect marks it down.
     * postValue lets these callbacks run on any thread.
     */
    private ChatConnectionListener createConnectionListener(final ZohoDeskPortalSDK sdk, final ChatSession chatSession, final long retryTime) {
        return new ChatConnectionListener() {
            @Override
            public void onConnected() {
                loadMessages(sdk, chatSession, retryTime, 50);
                connectionLiveData.postValue(true);
            }

            @Override
            public void onReconnected() {
                loadMessages(sdk, chatSession, retryTime, 50);
                connectionLiveData.postValue(true);
            }

            @Override
            public void onDisconnected() {
                connectionLiveData.postValue(false);
            }

            @Override
            public void onConnectionFailed() {
                connectionLiveData.postValue(false);
            }

            @Override
            public void onResumed() {
                connectionLiveData.postValue(true);
            }
        };
    }

    /**
     * Entry point: looks up the stored session for appId off the main thread. A found session sets
     * sessionId and wmsId, also copied to ZDPortalLiveChat.userId, before connectChat runs, since
     * the connection and the handlers depend on wmsId. changed is passed on, so an id that is
     * already connected reloads messages only when asked.
     */
    public final void observeConversation(final ZohoDeskPortalSDK sdk, final long retryTime, final boolean changed) {
        Maybe<ChatSession> storedSession = conversationRepository.getSession(this.appId);
        Scheduler scheduler = Schedulers.io();
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        // Both the lookup and the consumers run on io threads, which is why the consumers change
        // LiveData only through postValue.
        Maybe<ChatSession> subscribedSession = storedSession.subscribeOn(scheduler);
        Maybe<ChatSession> observedSession = subscribedSession.observeOn(scheduler);
        Consumer onSession = new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                ChatSession chatSession = (ChatSession) o;
                setSessionId(chatSession.sessionId);
                wmsId = chatSession.wmsId;
                ZDPortalLiveChat.userId = chatSession.wmsId;
                connectChat(ZDChatViewModel.this, chatSession, sdk, chatSession.wmsId, retryTime, changed);
            }
        };
        // A failed lookup is dropped, so neither connectChat nor startObservingChat runs and no
        // state is posted.
        Consumer onError = new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
            }
        };
        // No stored session: start observing and create one
        Action onEmpty = new Action() {
            @Override
            public void run() throws Exception {
                startObservingChat(ZDChatViewModel.this, sdk, retryTime);
            }
        };
        // A Maybe calls exactly one of the three handlers: onSession with a stored session,
        // onError, or onEmpty when nothing is stored for appId.
        Disposable observer = observedSession.subscribe(onSession, onError, onEmpty);
        disposables.add(observer);
    }

    /**
     * Opens the PEX connection for id unless it is already up. Signed-in users with the enhanced
     * scope connect with an OAuth token fetched first; others connect as an anonymous WMS user
     * named by id. In both branches the connection handler is set before connect so the listener
     * sees the first events, and the chat handlers are registered even if connect throws.
     */
    public static void connectChat(final ZDChatViewModel viewModel, final ChatSession chatSession, final ZohoDeskPortalSDK sdk, final String id, final long retryTime, final boolean changed) {
        if (!PEXLibrary.isConnected(id)) {
            if (sdk.isUserSignedIn() && ZohoDeskAPIImpl.getInstance().isLoggedInAfterScopeEnhanced()) {
                final ChatConnectionListener connectionListener = viewModel.createConnectionListener(sdk, chatSession, retryTime);
                ZDPortalCallback.ZDPortalTokenCallback tokenCallback = new ZDPortalCallback.ZDPortalTokenCallback() {
                    @Override
                    public void onTokenSuccess(String oauthToken) {
                        PexConnectionManager pexConnectionManager = PexConnectionManager.getInstance();
                        WmsService service = new WmsService("IM");
                        // Uses viewModel.wmsId rather than id; both callers set wmsId from
                        // chatSession.wmsId and pass that same value as id, so the two match.
                        String userId = viewModel.wmsId;
                        pexConnectionManager.userId = userId;
                        OauthToken token = new OauthToken(oauthToken, 0L);
                        token.setUserscope("basic");
                        token.setOprscope("READ");
                        PEXLibrary.setConnectionHandler(userId, pexConnectionManager.createConnectionHandler(connectionListener));
                        try {
                            // Checked again because the token arrives asynchronously and the id
                            // may have been connected in the meantime.
                            if (!PEXLibrary.isConnected(userId)) {
                                PEXLibrary.connect(pexConnectionManager.userId, pexConnectionManager.sessionKey, token, service,
                                        PexConnectionManager.getConfig(), new Hashtable<>());
                            }
                        } catch (PEXException e) {
                            // Connection errors are only logged; registration below still runs and
                            // the listener is left to report the connection state.
                            ZohoDeskPortalSDK.Logger.checkAndLogMessage("PEX EXCEPTION " + e.getMessage());
                        } catch (WMSCommunicationException e) {
                            ZohoDeskPortalSDK.Logger.checkAndLogMessage("WMSCommunicationException " + e.getMessage());
                        }

                        viewModel.registerChatHandlers();
                    }

                    @Override
                    public void onException(ZDPortalException e) {

                    }
                };
                // Returns before the token arrives, so on this branch the debounce subscription
                // below is created before the connection attempt.
                ZohoDeskAPIImpl.getInstance().getToken(tokenCallback);
            } else {
                PexConnectionManager pexConnectionManager = PexConnectionManager.getInstance();
                WmsService service = new WmsService("IM");
                ChatConnectionListener connectionListener = viewModel.createConnectionListener(sdk, chatSession, retryTime);
                pexConnectionManager.userId = id;
                PEXLibrary.setConnectionHandler(id, pexConnectionManager.createConnectionHandler(connectionListener));
                try {
                    if (!PEXLibrary.isConnected(id)) {
                        // Anonymous credentials use id both as the user id and as the user name.
                        PEXCredentials credentials = new WMSAnnonUser(id);
                        credentials.setUserName(id);
                        PEXLibrary.connect(id, pexConnectionManager.sessionKey, credentials, service,
                                PexConnectionManager.getConfig(), new Hashtable<>());
                    }
                } catch (PEXException e) {
                    ZohoDeskPortalSDK.Logger.checkAndLogMessage("PEX EXCEPTION " + e.getMessage());
                } catch (WMSCommunicationException e) {
                    ZohoDeskPortalSDK.Logger.checkAndLogMessage("WMSCommunicationException " + e.getMessage());
                }

                viewModel.registerChatHandlers();
            }
            // This refresh subscription is created on every call that finds id disconnected, next
            // to the connection attempt, and is kept in disposables so onCleared ends it.
            TimeUnit unit = TimeUnit.MILLISECONDS;
            Scheduler scheduler = Schedulers.computation();
            if (unit == null) {
                throw new NullPointerException("unit is null");
            }
            if (scheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            // The debounce window is not given; 4000 ms matches the typing placeholder's life.
            Observable<Long> refreshRequests = viewModel.typingNotifier.debounce(4000L, unit, scheduler)
                    .observeOn(AndroidSchedulers.mainThread());
            // debounce emits only the last value once 4000 ms pass without a new one, delivered on
            // the main thread. Example: showTypingAnimation emits 13 at t=0 and nothing follows,
            // so at t=4000 the value 13 triggers a fetch of 5 messages from 0.
            Disposable observer = refreshRequests.subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    // -1 comes from a pushed message. Example: 13 at t=0 and -1 at t=2000 restart
                    // the window, so at t=6000 the last value is -1 and nothing is fetched.
                    if (((Long) o).longValue() != -1L) {
                        viewModel.loadMessages(sdk, chatSession, 0L, 5L);
                    }
                }
            });
            viewModel.disposables.add(observer);
        } else {
            // Already connected: a reload of up to 50 messages happens only when changed is true;
            // otherwise this call does nothing at all.
            if (changed) {
                viewModel.loadMessages(sdk, chatSession, retryTime, 50);
            }
        }
    }

    /**
     * Used when no session is stored: subscribes to session updates for appId and asks the server
     * to start a new session, with a token header for signed-in users. Each delivered session
     * updates sessionId, wmsId and ZDPortalLiveChat.userId, but only one not yet initiated leads
     * to connectChat with changed true, so a session saved by initiateSession with the flag set
     * does not connect again.
     */
    public static void startObservingChat(final ZDChatViewModel viewModel, final ZohoDeskPortalSDK sdk, final long retryTime) {
        Scheduler scheduler = Schedulers.io();
        // Kept in disposables so session updates stop in onCleared; errors from this stream are
        // ignored.
        viewModel.disposables.add(viewModel.conversationRepository.observeSession(viewModel.appId).subscribeOn(scheduler)
                .observeOn(scheduler)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ChatSession chatSession = (ChatSession) o;
                        viewModel.setSessionId(chatSession.sessionId);
                        String userId = chatSession.wmsId;
                        viewModel.wmsId = userId;
                        ZDPortalLiveChat.userId = userId;
                        if (!chatSession.initiated) {
                            connectChat(viewModel, chatSession, sdk, userId, retryTime, true);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                    }
                }));

        if (sdk.isUserSignedIn() && ZohoDeskAPIImpl.getInstance().isLoggedInAfterScopeEnhanced()) {
            ZDPortalCallback.ZDPortalTokenCallback tokenCallback = new ZDPortalCallback.ZDPortalTokenCallback() {
                @Override
                public void onTokenSuccess(String oauthToken) {

                    HashMap<String, Object> headers = new HashMap<>();
                    headers.put("Authorization", "Zoho-oauthtoken " + oauthToken);

                    viewModel.startSession(headers);
                }

                @Override
                public void onException(ZDPortalException e) {
                    viewModel.sessionInfoLiveData.postValue(ZDGCSessionInfo.SESSION_CREATE_FAILED);
                }
            };
            ZohoDeskAPIImpl.getInstance().getToken(tokenCallback);
        } else {
            viewModel.startSession(new HashMap<String, Object>());
        }
    }

    /**
     * Sends action=start with the app ids as query parameters and the preferred language in the
     * body. A non-null response becomes a new ChatSession marked not initiated, whose userType and
     * wmsId are read from the response's userDetails, and it is saved through saveConversation. A
     * null body does nothing; a failed call posts SESSION_CREATE_FAILED.
     */
    private void startSession(HashMap<String, Object> headers) {

        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> languageBody = new HashMap<>();
        languageBody.put("language", language);
        body.put("preferences", languageBody);

        ApiCall apiCall = ApiRequests.create(new SuccessCallback<SessionResponse>() {
            @Override
            public void onResponse(Response<SessionResponse> response) {
                SessionResponse sessionResponse = response.body();
                if (sessionResponse != null) {
                    ChatSession chatSession = new ChatSession();
                    chatSession.sessionId = sessionResponse.sessionId;
                    chatSession.appId = appId;
                    chatSession.createdTime = sessionResponse.createdTime;
                    chatSession.initiated = false;
                    chatSession.status = sessionResponse.status;
                    chatSession.userType = sessionResponse.userDetails.get("type").getAsString();
                    chatSession.wmsId = sessionResponse.userDetails.get("wmsId").getAsString();
                    saveConversation(ZDChatViewModel.this, chatSession);
                }
            }
        }, new FailureCallback() {
            @Override
            public void onFailure(Exception exception) {
                sessionInfoLiveData.postValue(ZDGCSessionInfo.SESSION_CREATE_FAILED);
            }
        });

        HashMap params = new HashMap<>();
        params.put("appId", appId);
        params.put("integOrgId", integOrgId);
        params.put("integOrgType", integOrgType);
        params.put("action", "start");
        apiClient.service
                .startSession(params, body, headers)
                .enqueue(apiCall);
    }

    /**
     * Fetches up to limit messages starting at from. A 204 answer means the session has no
     * conversation yet, so it goes to initiateChat instead. Otherwise the list is reversed in
     * place, so the response's last entry comes first, then converted, stored and posted. A 403
     * failure posts SESSION_EXPIRED; other failures and null bodies post nothing.
     */
    private void requestMessages(final ZohoDeskPortalSDK sdk, final ChatSession chatSession, HashMap<String, Object> headers, final long from, final long limit) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        params.put("from", from);
        apiClient.query(ApiRequests.create(new SuccessCallback<ChatListResponse>() {
                    @Override
                    public void onResponse(Response<ChatListResponse> response) {

                        if (response.raw().code() == 204) {
                            initiateChat(ZDChatViewModel.this, sdk, chatSession);
                            return;
                        }

                        ChatListResponse conversations = response.body();
                        if (conversations != null) {
                            ArrayList<ChatMessageData> chatMessageDataList = conversations.chats;

                            if (chatMessageDataList != null) {
                                Collections.reverse(chatMessageDataList);
                                messagesLiveData.postValue(convertToMessages(chatMessageDataList, appId));
                            }
                        }
                    }
                }, new FailureCallback() {
                    @Override
                    public void onFailure(Exception exception) {
                        if (exception instanceof ApiException) {
                            if (((ApiException) exception).response.raw().code() == 403) {
                                sessionInfoLiveData.postValue(ZDGCSessionInfo.SESSION_EXPIRED);
                            }
                        }
                    }
                })
                , appId, integOrgId, integOrgType, "conversation",
                chatSession.sessionId, params, headers
        );
    }

    /**
     * Adds the token header for signed-in users with the enhanced scope before requestMessages; if
     * that token request fails nothing is fetched. retryTime is sent as the from value.
     */
    private void loadMessages(final ZohoDeskPortalSDK sdk, final ChatSession chatSession, final long retryTime, final long limit) {
        if (sdk.isUserSignedIn() && ZohoDeskAPIImpl.getInstance().isLoggedInAfterScopeEnhanced()) {
            ZDPortalCallback.ZDPortalTokenCallback tokenCallback = new ZDPortalCallback.ZDPortalTokenCallback() {
                @Override
                public void onTokenSuccess(String oauthToken) {

                    HashMap<String, Object> headers = new HashMap<>();
                    headers.put("Authorization", "Zoho-oauthtoken " + oauthToken);
                    requestMessages(sdk, chatSession, headers, retryTime, limit);
                }

                @Override
                public void onException(ZDPortalException e) {

                }
            };
            ZohoDeskAPIImpl.getInstance().getToken(tokenCallback);
        } else {
            requestMessages(sdk, chatSession, new HashMap<String, Object>(), retryTime, limit);
        }
    }

    /**
     * Starts two independent requests: labels through execute and time zones through query, each
     * with its own offset and language. A non-null response is saved locally and its version is
     * posted with the matching language field; failures are ignored and neither request waits for
     * the other.
     */
    public final void loadResources() {
        apiClient.execute(ApiRequests.create(new SuccessCallback<ZDResources>() {
                    @Override
                    public void onResponse(Response<ZDResources> response) {

                        ZDResources resources = response.body();
                        if (resources != null) {
                            saveResources(ZDChatViewModel.this, resources);
                            resourcesVersionLiveData.postValue(new Pair<>(language, resources.getVersion()));
                        }
                    }
                }, new FailureCallback() {
                    @Override
                    public void onFailure(Exception exception) {

                    }
                }), appId, integOrgId, integOrgType, "resources", "labels",
                labelsOffset, new HashMap<String, Object>(), language
        );

        apiClient.query(ApiRequests.create(new SuccessCallback<ZDTimeZone>() {
                    @Override
                    public void onResponse(Response<ZDTimeZone> response) {

                        ZDTimeZone zdTimeZone = response.body();
                        if (zdTimeZone != null) {
                            saveTimeZones(ZDChatViewModel.this, zdTimeZone);
                            timeZonesVersionLiveData.postValue(new Pair<>(timeZonesLanguage, zdTimeZone.getVersion()));
                        }
                    }
                }, new FailureCallback() {
                    @Override
                    public void onFailure(Exception exception) {

                    }
                }), appId, integOrgId, integOrgType, "resources", "timeZones",
                timeZonesOffset, new HashMap<String, Object>(), timeZonesLanguage
        );

    }

    /**
     * Passes the callback straight to ZohoDeskAPIImpl.getToken; unlike the other token paths it
     * builds no header and checks no sign-in state.
     */
    public static void requestToken(ZDPortalCallback.ZDPortalTokenCallback tokenCallback) {
        ZohoDeskAPIImpl.getInstance().getToken(tokenCallback);
    }

    /**
     * Reached when the message fetch answers 204. Picks headers the same way as loadMessages and
     * hands off to initiateSession; a token failure stops here without posting anything.
     */
    public static void initiateChat(final ZDChatViewModel viewModel, final ZohoDeskPortalSDK sdk, final ChatSession chatSession) {
        if (sdk.isUserSignedIn() && ZohoDeskAPIImpl.getInstance().isLoggedInAfterScopeEnhanced()) {
            ZDPortalCallback.ZDPortalTokenCallback tokenCallback = new ZDPortalCallback.ZDPortalTokenCallback() {
                @Override
                public void onTokenSuccess(String oauthToken) {

                    HashMap<String, Object> headers = new HashMap<>();
                    headers.put("Authorization", "Zoho-oauthtoken " + oauthToken);

                    viewModel.initiateSession(chatSession, headers);
                }

                @Override
                public void onException(ZDPortalException e) {

                }
            };
            ZohoDeskAPIImpl.getInstance().getToken(tokenCallback);
        } else {
            viewModel.initiateSession(chatSession, new HashMap<String, Object>());
        }
    }

    /**
     * Acts only on a session whose initiated flag is false. A 200 answer sets the flag on the
     * passed object, which the caller shares, saves the session and sets sendingLiveData true; any
     * other success code changes nothing. A failure posts SESSION_INIT_FAILED.
     */
    private void initiateSession(final ChatSession chatSession, HashMap<String, Object> headers) {
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> languageBody = new HashMap<>();
        languageBody.put("language", language);
        body.put("preferences", languageBody);
        if (!chatSession.initiated) {
            apiClient.execute(ApiRequests.create(new SuccessCallback<Void>() {
                        @Override
                        public void onResponse(Response<Void> response) {

                            int statusCode = response.raw().code();
                            if (statusCode == 200) {
                                chatSession.initiated = true;
                                saveConversation(ZDChatViewModel.this, chatSession);
                                sendingLiveData.postValue(true);
                            }
                        }
                    }, new FailureCallback() {
                        @Override
                        public void onFailure(Exception exception) {
                            sessionInfoLiveData.postValue(ZDGCSessionInfo.SESSION_INIT_FAILED);
                        }
                    }), appId, integOrgId, integOrgType, "initiate", chatSession.sessionId,
                    body, headers
            );
        }
    }

    /**
     * Updates the field at once and posts the value, so the io-thread session consumers can call
     * it; several posts before the main thread runs deliver only the last value.
     */
    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        this.sessionIdLiveData.postValue(sessionId);
    }

    /**
     * Reinitiates the session in the sessionId field with the language preference. On 200 it sets
     * sendingLiveData true and emits 1000, a value other than -1, so once connectChat has set up
     * the debounce, about four seconds later 5 messages are fetched from 0. Failures are ignored.
     */
    public final void reinitiateSession(HashMap<String, Object> headers) {
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> languageBody = new HashMap<>();
        languageBody.put("language", language);
        body.put("preferences", languageBody);
        apiClient.execute(ApiRequests.create(new SuccessCallback<Void>() {
                    @Override
                    public void onResponse(Response<Void> response) {

                        int statusCode = response.raw().code();
                        if (statusCode == 200) {
                            ZDChatViewModel.this.sendingLiveData.postValue(true);
                            typingNotifier.onNext(1000L);
                        }
                    }
                }, new FailureCallback() {
                    @Override
                    public void onFailure(Exception exception) {

                    }
                }), appId, integOrgId, integOrgType, "reinitiate",
                sessionId, body, headers);
    }

    /**
     * Sends a chat through modify with the multipart body. A null body only clears
     * sendingLiveData. Otherwise the reply is marked fromResponse, converted and stored, a typing
     * placeholder is shown one index after it, and the message is posted before sendingLiveData
     * goes false. A failure posts the chat on errorLiveData and leaves sendingLiveData as it was.
     */
    public final void sendChat(final ZDChat chat, final HashMap<String, Object> multipartBody, HashMap<String, Object> headers) {
        apiClient.modify(ApiRequests.create(new SuccessCallback<ChatMessageData>() {
                    @Override
                    public void onResponse(Response<ChatMessageData> response) {

                        ChatMessageData chatMessageData = response.body();
                        if (chatMessageData == null) {
                            ZDChatViewModel.this.sendingLiveData.postValue(false);
                            return;
                        }
                        chatMessageData.fromResponse = true;
                        ArrayList<ChatMessageData> chatMessageDataList = new ArrayList<>();
                        chatMessageDataList.add(chatMessageData);
                        ArrayList<ZDMessage> messages = ZDChatViewModel.this.convertToMessages(chatMessageDataList, appId);
                        // get(0) is the single converted reply. Example: a reply with index 12
                        // puts the placeholder at 13, where it stays for four seconds.
                        showTypingAnimation(messages.get(0).getChat(), sessionId, chatMessageData.index + 1);
                        ZDChatViewModel.this.messagesLiveData.postValue(messages);
                        ZDChatViewModel.this.sendingLiveData.postValue(false);
                    }
                }, new FailureCallback() {
                    @Override
                    public void onFailure(Exception exception) {
                        ChatErrorInfo errorInfo = new ChatErrorInfo();
                        errorInfo.exception = exception;
                        errorInfo.chat = chat;

                        ZDChatViewModel.this.errorLiveData.postValue(errorInfo);
                    }
                }), appId, integOrgId, integOrgType, "chat", sessionId,
                multipartBody, headers
        );
    }

    /**
     * Same header choice as loadMessages, then uploadFile; nothing is uploaded if the token
     * request fails.
     */
    public final void uploadAttachment(ZohoDeskPortalSDK sdk, final File file, final ZDMessage message) {
        if (sdk.isUserSignedIn() && ZohoDeskAPIImpl.getInstance().isLoggedInAfterScopeEnhanced()) {
            ZDPortalCallback.ZDPortalTokenCallback tokenCallback = new ZDPortalCallback.ZDPortalTokenCallback() {
                @Override
                public void onTokenSuccess(String oauthToken) {

                    HashMap<String, Object> headers = new HashMap<>();
                    headers.put("Authorization", "Zoho-oauthtoken " + oauthToken);
                    uploadFile(file, message, headers);
                }

                @Override
                public void onException(ZDPortalException e) {

                }
            };
            ZohoDeskAPIImpl.getInstance().getToken(tokenCallback);
        } else {
            uploadFile(file, message, new HashMap<String, Object>());
        }
    }

    /**
     * Does nothing when the file is missing. Otherwise it starts the attach request for the
     * current session and registers the returned Call under the message id. Progress rows are
     * written only while that id is registered; completion removes it, a success stores the
     * uploaded state through onAttachmentUploaded, and a non-I/O failure posts the message's chat
     * on errorLiveData.
     */
    public final void uploadFile(final File file, final ZDMessage message, HashMap<String, Object> headers) {

        if (!file.exists()) {
            return;
        }

        Call<AttachmentResponse> uploadTask = apiClient.execute(ApiRequests.create(new SuccessCallback<AttachmentResponse>() {
                    @Override
                    public void onResponse(Response<AttachmentResponse> response) {
                        AttachmentResponse attachmentResponse = response.body();
                        synchronized (uploadTasks) {
                            uploadTasks.remove(message.getChat().getMessageId());
                        }
                        ZDChatViewModel.onAttachmentUploaded(ZDChatViewModel.this, message, attachmentResponse, file.getAbsolutePath());
                    }
                }, new FailureCallback() {
                    @Override
                    public void onFailure(Exception exception) {
                        synchronized (uploadTasks) {
                            uploadTasks.remove(message.getChat().getMessageId());
                        }
                        // I/O failures, socket errors included, end here without an error post or
                        // a final row update; the last progress row stays as it was.
                        if (exception instanceof IOException || exception instanceof SocketException) {
                            return;
                        }
                        ChatErrorInfo errorInfo = new ChatErrorInfo();
                        errorInfo.exception = exception;
                        errorInfo.chat = message.getChat();
                        ZDChatViewModel.this.errorLiveData.postValue(errorInfo);
                    }
                }), appId, integOrgId, integOrgType, "attach", sessionId,
                file, new HashMap<String, Object>(),
                new ProgressRequestBody.UploadProgressListener() {
                    @Override
                    public void onProgress(int progress) {
                        // Builds a one-item AttachmentResponse from the local file, with its path,
                        // name and a MIME type guessed from the name but no size, so
                        // onAttachmentProgress can fill the row before the server answers.
                        boolean registered;
                        synchronized (uploadTasks) {
                            registered = uploadTasks.containsKey(message.getChat().getMessageId());
                        }
                        if (registered) {
                            AttachmentResponse attachmentResponse = new AttachmentResponse();
                            AttachmentItem item = new AttachmentItem();
                            ArrayList<AttachmentItem> list = new ArrayList<>();
                            list.add(item);
                            item.url = file.getAbsolutePath();
                            item.name = file.getName();
                            item.type = com.zoho.desk.conversation.util.ZDUtil.getMimeType(file.getName());
                            attachmentResponse.attachments = list;
                            ZDChatViewModel.onAttachmentProgress(ZDChatViewModel.this, message, attachmentResponse, file.getAbsolutePath(), progress);
                        }
                    }
                }, headers
        );

        // Registered after execute returns; progress callbacks arriving before this point find no
        // entry and write nothing.
        synchronized (uploadTasks) {
            uploadTasks.put(message.getChat().getMessageId(), uploadTask);
        }
    }

    /**
     * Writes an upload-progress row: a clone of the message gets the progress as its value, for
     * example "42", an empty error, the local path as URL, and name, type and size from the first
     * attachment when there is one. The clone is inserted with a copy of its layouts, so the
     * passed message is not edited.
     */
    public static void onAttachmentProgress(ZDChatViewModel viewModel, ZDMessage message, AttachmentResponse attachmentResponse, String path, int progress) {
        ZDMessage message2 = null;
        try {
            message2 = message.clone();
        } catch (CloneNotSupportedException ignored) {
        }
        message2.getChat().setValue(String.valueOf(progress));
        message2.getChat().setErrorMessage("");
        message2.getChat().getAttachment().setUrl(path);
        if (!attachmentResponse.attachments.isEmpty()) {
            message2.getChat().getAttachment().setName(attachmentResponse.attachments.get(0).name);
            message2.getChat().getAttachment().setType(attachmentResponse.attachments.get(0).type);
            message2.getChat().getAttachment().setSize(attachmentResponse.attachments.get(0).size);
        }
        viewModel.insertChat(message2.getChat(), new ArrayList<ZDLayoutDetail>(message2.getLayouts()));
    }

    /**
     * Writes the finished row. The value starts as "100"; when the response has an attachment, its
     * id replaces that and name, type and size come from it. A null response keeps "100", so the
     * row still reads as fully uploaded. In both cases the URL stays the local path.
     */
    public static void onAttachmentUploaded(ZDChatViewModel viewModel, ZDMessage message, AttachmentResponse attachmentResponse, String path) {
        ZDMessage message2 = null;
        try {
            message2 = message.clone();
        } catch (CloneNotSupportedException ignored) {
        }
        message2.getChat().setValue("100");
        message2.getChat().setErrorMessage("");
        message2.getChat().getAttachment().setUrl(path);
        if (attachmentResponse != null && !attachmentResponse.attachments.isEmpty()) {
            message2.getChat().setValue(attachmentResponse.attachments.get(0).id);
            message2.getChat().getAttachment().setName(attachmentResponse.attachments.get(0).name);
            message2.getChat().getAttachment().setType(attachmentResponse.attachments.get(0).type);
            message2.getChat().getAttachment().setSize(attachmentResponse.attachments.get(0).size);
        }
        viewModel.insertChat(message2.getChat(), new ArrayList<ZDLayoutDetail>(message2.getLayouts()));
    }

    /**
     * Sends the rating for the message's id in the current session. A success is not acted on; a
     * failure posts the message's chat with the exception on errorLiveData.
     */
    public final void rateChat(String rating, final ZDMessage message, HashMap<String, Object> headers) {
        apiClient.execute(ApiRequests.create(new SuccessCallback<Void>() {
                    @Override
                    public void onResponse(Response<Void> response) {

                    }
                }, new FailureCallback() {
                    @Override
                    public void onFailure(Exception exception) {
                        ChatErrorInfo errorInfo = new ChatErrorInfo();
                        errorInfo.exception = exception;
                        errorInfo.chat = message.getChat();
                        ZDChatViewModel.this.errorLiveData.postValue(errorInfo);
                    }
                }), appId, integOrgId, integOrgType, "rate", sessionId, message.getChat().getMessageId(), rating, headers
        );

    }

    /**
     * Shows a typing placeholder one index after the skipped chat before the request is sent, so
     * it appears even when the skip then fails. A 200 answer clears sendingLiveData; a failure
     * posts the chat on errorLiveData.
     */
    public final void skipChat(@Nullable final ZDChat chat, HashMap<String, Object> headers) {
        showTypingAnimation(chat, sessionId, chat.getIndex() + 1);
        apiClient.execute(ApiRequests.create(new SuccessCallback<ChatMessageData>() {
                    @Override
                    public void onResponse(Response<ChatMessageData> response) {

                        int statusCode = response.raw().code();
                        if (statusCode == 200) {
                            sendingLiveData.postValue(false);
                        }
                    }
                }, new FailureCallback() {
                    @Override
                    public void onFailure(Exception exception) {
                        ChatErrorInfo errorInfo = new ChatErrorInfo();
                        errorInfo.exception = exception;
                        errorInfo.chat = chat;

                        ZDChatViewModel.this.errorLiveData.postValue(errorInfo);
                    }
                }), appId, integOrgId, integOrgType, "skip", sessionId,
                chat.getMessageId(), headers
        );


    }

    /**
     * Inserts an incoming ANIMATION row at index, copying the actor and app id and a created time
     * derived from the given chat's. Emitting index restarts the four second debounce, so a fetch
     * of 5 messages follows unless a pushed message emits -1 first.
     */
    private void showTypingAnimation(ZDChat chat, String sessionId, Long index) {
        ZDChat typingChat = new ZDChat();
        typingChat.setIndex(index);
        typingChat.setActorInfo(chat.getActorInfo());
        typingChat.setCreatedTime(ZDDateUtil.getCurrentDateAsStringForTyping(chat.getCreatedTime()));
        typingChat.setAppId(chat.getAppId());
        typingChat.setSessionId(sessionId);
        typingChat.setDirection("in");
        typingChat.setType("ANIMATION");
        insertChat(typingChat, new ArrayList<ZDLayoutDetail>());
        final long typingIndex = index;
        typingNotifier.onNext(typingIndex);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.io();
        if (unit == null) {
            throw new NullPointerException("unit is null");
        }
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        // Removes the typing indicator again after four seconds
        // A scheduling failure other than NullPointerException is rethrown wrapped in one, with
        // the original as its cause.
        Completable.timer(4000L, unit, scheduler).subscribe(new Action() {
            @Override
            public void run() throws Exception {
                // Deletes by index, so any row stored at this index is removed. The timer is not
                // added to disposables, so the deletion still runs after onCleared.
                chatDao.deleteTypingMessage(typingIndex);
            }
        });
    }

    /**
     * Asks the server to move the session to departmentId. A reply with a non-empty messageId is
     * converted, stored and posted. Every successful answer, with or without a message, emits 1000
     * so the debounce later fetches recent messages. A failure posts an error that carries no
     * chat.
     */
    public final void transferChat(HashMap<String, Object> headers, String departmentId) {
        apiClient.query(ApiRequests.create(new SuccessCallback<ChatMessageData>() {
                    @Override
                    public void onResponse(Response<ChatMessageData> response) {

                        ChatMessageData chatMessageData = response.body();
                        if (chatMessageData != null && !chatMessageData.messageId.isEmpty()) {
                            chatMessageData.fromResponse = true;
                            ArrayList<ChatMessageData> chatMessageDataList = new ArrayList<>();
                            chatMessageDataList.add(chatMessageData);
                            ArrayList<ZDMessage> messages = ZDChatViewModel.this.convertToMessages(chatMessageDataList, appId);
                            ZDChatViewModel.this.messagesLiveData.postValue(messages);
                        }
                        typingNotifier.onNext(1000L);
                    }
                }, new FailureCallback() {
                    @Override
                    public void onFailure(Exception exception) {
                        ChatErrorInfo errorInfo = new ChatErrorInfo();
                        errorInfo.exception = exception;
                        ZDChatViewModel.this.errorLiveData.postValue(errorInfo);
                    }
                }), appId, integOrgId, this.integOrgType, "transfer",
                sessionId, departmentId, headers
        );

    }


    /**
     * Flattens messages into parallel lists: chats in message order and all their layouts appended
     * in that same order, then stores both in one DAO call.
     */
    public final void insertMessages(ArrayList<ZDMessage> messages) {
        ArrayList<ZDLayoutDetail> layouts = new ArrayList<>();
        ArrayList<ZDChat> chats = new ArrayList<>();
        for (ZDMessage msg : messages) {
            layouts.addAll(msg.getLayouts());
            chats.add(msg.getChat());
        }
        insertMessages(chats,layouts);
    }

    /**
     * Single-chat form of the same batch insert; callers pass an empty list when the row has no
     * layouts, as showTypingAnimation does.
     */
    public final void insertChat(ZDChat chat, ArrayList<ZDLayoutDetail> layouts) {
        ArrayList<ZDChat> chats = new ArrayList<>();
        chats.add(chat);
        insertMessages(chats,layouts);
    }


    /**
     * The DAO insert runs on Schedulers.io(). Errors are swallowed by the empty consumer.
     */
    private void insertMessages(final ArrayList<ZDChat> chats, final ArrayList<ZDLayoutDetail> layouts) {
        // Fire and forget: the subscription is not kept in disposables and completion needs no
        // action, so callers cannot tell when the rows are stored.
        Runnable insertTask = new Runnable() {
            @Override
            public void run() {
                chatDao.insertMessage(chats, layouts);
            }
        };
        Completable completable = Completable.fromRunnable(insertTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        completable.subscribe(new Action() {
            @Override
            public void run() throws Exception {
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
            }
        });
    }

    /**
     * Maps server messages to ZDChat rows plus layouts in input order, stores them in one batch
     * and returns them wrapped as ZDMessage objects. Each row gets the current sessionId field,
     * not a value from the data, and submitted false. Only the first action shapes a row; with no
     * actions the row is clickable. An empty list returns an empty list after an empty insert.
     */
    public final ArrayList<ZDMessage> convertToMessages(ArrayList<ChatMessageData> chatMessageDataList, String appId) {
        int size = chatMessageDataList.size();
        ArrayList<ZDMessage> messages = new ArrayList<>();
        ArrayList<ZDLayoutDetail> layoutList = new ArrayList<>();
        ArrayList<ZDChat> chats = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ChatMessageData data = chatMessageDataList.get(i);
            ZDChat zdChat = new ZDChat();
            zdChat.setAppId(appId);
            zdChat.setMessage(data.message);
            zdChat.setMessageId(data.messageId);
            zdChat.setCreatedTime(data.createdTime);;
            zdChat.setDirection(data.direction);
            ArrayList<ChatActionData> actions = data.actions;
            // GC_SELECTED shows the chosen value as the message and locks the row; GC_SKIPPED
            // marks it skipped and locked; REACTION stores the value as an integer rating, so a
            // non-numeric value throws NumberFormatException; BOT_REPLY_STATUS NO_ANSWER offers a
            // ticket unless the message is the elaboration prompt. Other action types leave
            // clickable at the ZDChat default.
            if (actions != null && !actions.isEmpty()) {
                ChatActionData action = data.actions.get(0);
                if (action.type.equals("GC_SELECTED")) {
                    zdChat.setMessage(action.value);
                    zdChat.setValue(action.value);
                    zdChat.setSkipped(false);
                    zdChat.setClickable(false);
                } else if (action.type.equals("GC_SKIPPED")) {
                    zdChat.setSkipped(true);
                    zdChat.setClickable(false);
                } else if (action.type.equals("REACTION")) {
                    zdChat.setRated(true);
                    zdChat.setRating(Integer.parseInt(action.value));
                } else if (action.type.equals("BOT_REPLY_STATUS")
                        && action.value.equals("NO_ANSWER") && !data.message.equals("Can you please elaborate your query ?")) {
                    zdChat.setShowSubmitTicket(true);
                }

            } else {
                zdChat.setClickable(true);
            }
            zdChat.setStatus(data.status);
            zdChat.setType(data.type);
            // text and layout are stored as their string form while info and externalInfo are
            // serialized again with Gson; each is set only when its string form is non-empty.
            if (!data.text.toString().isEmpty()) {
                zdChat.setText(data.text.toString());
            }
            if (!data.info.toString().isEmpty()) {
                zdChat.setInfo(new Gson().toJson(data.info));
            }
            if(!data.externalInfo.toString().isEmpty()){
                zdChat.setExternalInfo(new Gson().toJson(data.externalInfo));
            }

            if (!data.layout.toString().isEmpty()) {
                zdChat.setLayout(data.layout.toString());
            }
            zdChat.setIndex(data.index);
            zdChat.setSessionId(sessionId);
            zdChat.setSubmitted(false);

            ZDActorInfo actorInfo = new ZDActorInfo();
            actorInfo.setId(data.actorInfo.id);
            actorInfo.setName(data.actorInfo.name);
            actorInfo.setType(data.actorInfo.type);
            actorInfo.setService(data.actorInfo.service);
            actorInfo.setPhotoUrl(data.actorInfo.photoUrl);

            zdChat.setActorInfo(actorInfo);
            if (data.attachment != null) {
                ZDAttachment chatAttachment = new ZDAttachment();
                chatAttachment.setUrl(data.attachment.url);
                chatAttachment.setId(data.attachment.id);
                chatAttachment.setCreatedTime(data.attachment.createdTime);
                chatAttachment.setType(data.attachment.type);
                chatAttachment.setName(data.attachment.name);
                chatAttachment.setSize(data.attachment.size);

                zdChat.setAttachment(chatAttachment);

            }
            // Layouts are parsed from the same layout string and tied to this chat, then kept both
            // on this message and in layoutList for the single insert below.
            ArrayList<ZDLayoutDetail> layouts = ZDUtil.getLayoutDetailList(data.layout.toString(),zdChat);
            layoutList.addAll(layouts);
            chats.add(zdChat);
            ZDMessage zdMessage = new ZDMessage();
            zdMessage.setChat(zdChat);
            zdMessage.setLayouts(layouts);
            messages.add(zdMessage);

        }


        insertMessages(chats,layoutList);

        return messages;
    }

    /**
     * Appends one key and value entity per map entry to labelEntities, in the map's iteration
     * order; keys are not checked against entries already in the list.
     */
    private static void toLabelEntities(HashMap<String, String> map, ArrayList<ZDLabelEntity> labelEntities) {
        ArrayList<String> keys = new ArrayList<>(map.keySet());
        for (int i = 0; i < keys.size(); i++) {
            ZDLabelEntity labelEntity = new ZDLabelEntity();
            String key = keys.get(i);
            String value = map.get(key);
            labelEntity.setKey(key);
            labelEntity.setValue(value);
            labelEntities.add(labelEntity);
        }
    }

    /**
     * Combines the labels of the three resource groups, in the order getDeskGcBot, getDeskZiaBot,
     * getImtalk, into one list and saves it with SaveLabelsTask on the io scheduler. Errors are
     * ignored; the subscription is kept in disposables, so onCleared can cancel a save that has
     * not started.
     */
    public static void saveResources(final ZDChatViewModel viewModel, ZDResources zdResources) {
        ArrayList<ZDLabelEntity> entities = new ArrayList<>();
        toLabelEntities(zdResources.getDeskGcBot().getLabels(), entities);
        toLabelEntities(zdResources.getDeskZiaBot().getLabels(), entities);
        toLabelEntities(zdResources.getImtalk().getLabels(), entities);

        Completable completable = Completable.fromRunnable(new SaveLabelsTask(viewModel, entities))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Disposable observer = completable.subscribe(new Action() {
            @Override
            public void run() throws Exception {

            }
        }, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {

            }
        });
        viewModel.disposables.add(observer);
    }

    /**
     * Wraps each time zone string in its own entity, keeping list order, and saves the list with
     * SaveTimeZonesTask on the io scheduler; errors are ignored and the subscription is kept for
     * onCleared.
     */
    public static void saveTimeZones(final ZDChatViewModel viewModel, ZDTimeZone timeZone) {
        ArrayList<ZDTimeZoneEntity> entities = new ArrayList<>();
        ArrayList<String> timeZones = timeZone.getTimeZones();
        int size = timeZones.size();
        for (int i = 0; i < size; i++) {
            String timeZoneList = timeZones.get(i);
            ZDTimeZoneEntity entity = new ZDTimeZoneEntity();
            entity.setTimeZones(timeZoneList);
            entities.add(entity);
        }

        Completable completable = Completable.fromRunnable(new SaveTimeZonesTask(viewModel, entities))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Disposable observer = completable.subscribe(new Action() {
            @Override
            public void run() throws Exception {

            }
        }, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {

            }
        });
        viewModel.disposables.add(observer);
    }

    /**
     * Persists the session on Schedulers.io(). Tracking the observer lets onCleared dispose of it.
     */
    public static void saveConversation(final ZDChatViewModel viewModel, final ChatSession chatSession) {
        Completable completable = Completable.fromRunnable(new Runnable() {
            @Override
            public void run() {
                viewModel.conversationRepository.saveSession(chatSession);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Subscribing with no error consumer hands a failed save to RxJavaPlugins.onError.
        Disposable observer = completable.subscribe();
        viewModel.disposables.add(observer);


    }

    // Spaces message syncs at least one second apart and returns the wait for the next one
    public static long computeSyncDelay(ZDChatViewModel viewModel) {
        long nowMillis = System.currentTimeMillis();

        // lastRequestTime holds a scheduled time that may lie in the future, so millisSinceLast
        // can be negative. Example: last at 10000, a message at 10400 waits 600 and sets 11000;
        // another at 10500 gets -500, waits 1500 and sets 12000. The first call sees 0 and waits
        // 0.
        long millisSinceLast = nowMillis - viewModel.lastRequestTime;


        long delay;

        if (millisSinceLast < 1000) {
            delay = 1000 - millisSinceLast;
        } else {
            delay = 0;
        }
        viewModel.lastRequestTime = nowMillis + delay;
        return delay;
    }

    /**
     * Disposes only the tracked subscriptions; the PEX handlers registered under wmsId are not
     * removed here.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    /**
     * Registers three PEX handlers under wmsId, so wmsId must already be set. The ChatHandler and
     * EntityChatHandler overrides only call super; the MessageHandler acts only in
     * onCustomMessage, storing imTalk messages for this appId.
     */
    public final void registerChatHandlers() {
        ChatHandler chatHandler = new ChatHandler() {
            @Override
            public void onAttachment(String s, String s1, String s2, Object o, String s3, String s4, String s5, String s6, boolean b, String s7, String s8, Object o1, String s9, Hashtable hashtable) {
                super.onAttachment(s, s1, s2, o, s3, s4, s5, s6, b, s7, s8, o1, s9, hashtable);
            }

            @Override
            public void onIdle(String s, String s1) {
                super.onIdle(s, s1);
            }

            @Override
            public void onInfoMessage(String s, String s1, String s2, String s3, String s4, String s5, Object o, String s6, String s7, Object o1, String s8, String s9, Object o2) {
                super.onInfoMessage(s, s1, s2, s3, s4, s5, o, s6, s7, o1, s8, s9, o2);
            }

            @Override
            public void onInvite(String s, String s1, String s2) {
                super.onInvite(s, s1, s2);
            }

            @Override
            public void onJoin(String s, String s1, String s2, ArrayList arrayList, String s3, String s4, String s5, Hashtable hashtable) {
                super.onJoin(s, s1, s2, arrayList, s3, s4, s5, hashtable);
            }

            @Override
            public void onMemberIn(String s, String s1, String s2, UserStatus userStatus) {
                super.onMemberIn(s, s1, s2, userStatus);
            }

            @Override
            public void onMemberOut(String s, String s1, String s2, UserStatus userStatus) {
                super.onMemberOut(s, s1, s2, userStatus);
            }

            @Override
            public void onMembersAdded(String s, String s1, String s2, ArrayList arrayList, String s3, String s4) {
                super.onMembersAdded(s, s1, s2, arrayList, s3, s4);
            }

            @Override
            public void onMembersDeleted(String s, String s1, String s2, ArrayList arrayList, String s3, String s4) {
                super.onMembersDeleted(s, s1, s2, arrayList, s3, s4);
            }

            @Override
            public void onMessage(String s, String s1, String s2, String s3, Object o, String s4, String s5, String s6, Boolean aBoolean, String s7, Object o1, String s8, Hashtable hashtable) {
                super.onMessage(s, s1, s2, s3, o, s4, s5, s6, aBoolean, s7, o1, s8, hashtable);
            }

            @Override
            public void onRemove(String s, String s1, String s2) {
                super.onRemove(s, s1, s2);
            }

            @Override
            public void onTextEntered(String s, String s1) {
                super.onTextEntered(s, s1);
            }

            @Override
            public void onTitleChange(String s, String s1, String s2, String s3) {
                super.onTitleChange(s, s1, s2, s3);
            }

            @Override
            public void onTyping(String s, String s1) {
                super.onTyping(s, s1);
            }
        };
        ZohoMessenger.addChatHandler(this.wmsId, chatHandler);

        MessageHandler messageHandler = new MessageHandler() {
            @Override
            public void onACSMessage(String service, Object message) {
                super.onACSMessage(service, message);
            }

            @Override
            public void onCrossProductMessage(WmsService service, Object message) {
                super.onCrossProductMessage(service, message);
            }

            @Override
            public void onMessage(Integer code, Object message) {
                super.onMessage(code, message);
            }

            @Override
            public void onZohoMessage(WmsService service, Object data, String chatId, String userId, String serviceName, String messageType, Object message, String messageId, String type, String time, String status, String productId) {
                super.onZohoMessage(service, data, chatId, userId, serviceName, messageType, message, messageId, type, time, status, productId);
            }

            @Override
            public void onCustomMessage(Object o) {
                super.onCustomMessage(o);
                // The payload is cast to Hashtable; only type imTalk with a matching appId is
                // handled, and a table with that type but no appId throws when toString is called
                // on the null value.
                final Hashtable table = (Hashtable) o;
                if (table.containsKey("type") && table.get("type").equals("imTalk")
                        && table.get("appId").toString().equals(appId)
                        ) {
                    ZohoDeskPortalSDK.Logger.checkAndLogMessage("onCustomMessage : " + table.toString());
                    // Emits -1 on the main thread so the pending debounced refresh is dropped,
                    // since this pushed message is stored directly.
                    Completable resetTyping = Completable.fromRunnable(new Runnable() {
                        @Override
                        public void run() {
                            typingNotifier.onNext(-1L);
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
                    Disposable resetObserver = resetTyping.subscribe();
                    disposables.add(resetObserver);

                    // Each pushed message waits its own slot. Example: three messages arriving
                    // together run at 0, 1000 and 2000 ms, in arrival order.
                    long delay = computeSyncDelay(ZDChatViewModel.this);
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    Scheduler scheduler = Schedulers.io();
                    if (unit == null) {
                        throw new NullPointerException("unit is null");
                    }
                    if (scheduler == null) {
                        throw new NullPointerException("scheduler is null");
                    }
                    Action storeMessage = new Action() {
                        @Override
                        public void run() throws Exception {
                            // sessionId, chatDao and chatUpdateSource are read when the timer
                            // fires, not when the message arrived.
                            String sessionId = ZDChatViewModel.this.sessionId;
                            ZDChatDaoInterface chatDao = ZDChatViewModel.this.chatDao;
                            ChatUpdateSource source = ZDChatViewModel.this.chatUpdateSource;
                            // Only a nested message Hashtable is converted, with its layout entry
                            // taken from that same table; any other payload is dropped and no row
                            // is written.
                            if (table != null && table.containsKey("message")
                                    && table.get("message") instanceof Hashtable) {
                                Hashtable msgTable = (Hashtable) table.get("message");
                                Hashtable layoutDetail = (Hashtable) msgTable.get("layout");
                                ArrayList<ZDChat> chatList = new ArrayList<>();
                                ZDChat chat = ZDUtil.hashTableToChat(msgTable, sessionId, table.get("appId").toString());
                                chatList.add(chat);
                                ArrayList<ZDLayoutDetail> layouts = ZDUtil.getLayoutList(layoutDetail,chat);
                                // The insert runs on Schedulers.io(). Once it completes, the inserted
                                // chat and layouts are passed to the update source.
                                Completable insert = Completable.fromRunnable(new MessageSyncHelper.InsertMessageTask(chatDao, chat, chatList, layouts))
                                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                                insert.subscribe(new MessageSyncHelper.InsertCompleteAction(chat, layouts, source),
                                        new MessageSyncHelper.InsertErrorConsumer());
                            }
                        }
                    };
                    Completable.timer(delay, unit, scheduler).subscribe(storeMessage);
                }
            }
        };
        ZohoMessenger.setMessageHandler(this.wmsId, messageHandler);

        EntityChatHandler entityChatHandler = new EntityChatHandler() {
            @Override
            public void onAttachment(String s, String s1, String s2, Object o, String s3, String s4, String s5, String s6, boolean b, String s7, String s8, Object o1, String s9, Hashtable hashtable) {
                super.onAttachment(s, s1, s2, o, s3, s4, s5, s6, b, s7, s8, o1, s9, hashtable);
            }

            @Override
            public void onIdle(String s, String s1) {
                super.onIdle(s, s1);
            }

            @Override
            public void onInfoMessage(String s, String s1, String s2, String s3, String s4, String s5, Object o, String s6, String s7, Object o1, String s8, String s9, Object o2) {
                super.onInfoMessage(s, s1, s2, s3, s4, s5, o, s6, s7, o1, s8, s9, o2);
            }

            @Override
            public void onInvite(String s, String s1, String s2) {
                super.onInvite(s, s1, s2);
            }

            @Override
            public void onJoin(String s, String s1, String s2, ArrayList arrayList, String s3, String s4, String s5, Hashtable hashtable) {
                super.onJoin(s, s1, s2, arrayList, s3, s4, s5, hashtable);
            }

            @Override
            public void onMemberIn(String s, String s1, String s2, UserStatus userStatus) {
                super.onMemberIn(s, s1, s2, userStatus);
            }

            @Override
            public void onMemberOut(String s, String s1, String s2, UserStatus userStatus) {
                super.onMemberOut(s, s1, s2, userStatus);
            }

            @Override
            public void onMembersAdded(String s, String s1, String s2, ArrayList arrayList, String s3, String s4) {
                super.onMembersAdded(s, s1, s2, arrayList, s3, s4);
            }

            @Override
            public void onMembersDeleted(String s, String s1, String s2, ArrayList arrayList, String s3, String s4) {
                super.onMembersDeleted(s, s1, s2, arrayList, s3, s4);
            }

            @Override
            public void onMessage(String s, String s1, String s2, String s3, Object o, String s4, String s5, String s6, Boolean aBoolean, String s7, Object o1, String s8, Hashtable hashtable) {
                super.onMessage(s, s1, s2, s3, o, s4, s5, s6, aBoolean, s7, o1, s8, hashtable);
            }

            @Override
            public void onRemove(String s, String s1, String s2) {
                super.onRemove(s, s1, s2);
            }

            @Override
            public void onTextEntered(String s, String s1) {
                super.onTextEntered(s, s1);
            }

            @Override
            public void onTitleChange(String s, String s1, String s2, String s3) {
                super.onTitleChange(s, s1, s2, s3);
            }

            @Override
            public void onTyping(String s, String s1) {
                super.onTyping(s, s1);
            }
        };
        ZohoMessenger.setEntityChatHandler(this.wmsId, entityChatHandler);
    }

}
