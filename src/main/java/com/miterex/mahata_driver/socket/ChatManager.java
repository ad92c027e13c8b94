package com.miterex.mahata_driver.socket;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The chat of one order: a socket to the chat server, the order's messages stored through ChatRepo,
 * and the screen told of the network state and of every change to the message list.
 */
public class ChatManager {

    private final ChatConfig config;
    private final ChatRepo repo;
    private final int orderId;
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CompositeDisposable disposable = new CompositeDisposable();
    /** The list the screen's adapter shows; changed only on the main thread. */
    private final List<MessageDTO> messages = new ArrayList<>();
    /** The last list handed to the screen; read and written by the history subscriber only. */
    private List<MessageDTO> emitted = new ArrayList<>();
    private OkHttpClient client;
    private WebSocket socket;

    public ChatManager(ChatConfig config, ChatRepo repo, int orderId) {
        this.config = config;
        this.repo = repo;
        this.orderId = orderId;
    }

    public List<MessageDTO> getMessages() {
        return messages;
    }

    /**
     * Shows the stored messages, sorted by time, and every later change to them.
     */
    public void observeHistory() {
        disposable.add(repo.observeChatHistoryChanges()
                .subscribeOn(Schedulers.io())
                .subscribe(stored -> {
                    List<MessageDTO> sorted = new ArrayList<>(stored);
                    Collections.sort(sorted, Comparator.comparingLong(MessageDTO::getUnixTime));
                    // Each change is diffed against the one before it, in the order the screen applies them
                    DiffUtil.DiffResult result = DiffUtil.calculateDiff(new MessagesDiff(emitted, sorted));
                    emitted = sorted;
                    mainHandler.post(() -> {
                        messages.clear();
                        messages.addAll(sorted);
                        config.getScreen().updateUi(result);
                    });
                }, Throwable::printStackTrace));
    }

    /**
     * Stores messages off the main thread, one save after another on a single thread, so that
     * messages of one second keep the order they arrived in; each keeps its server id as its
     * local id.
     */
    public void saveMessages(List<MessageDTO> received) {
        for (MessageDTO message : received) {
            if (message.getLocalId().isEmpty()) message.setLocalId(message.getServerId());
            message.setConsultationId(orderId);
        }
        disposable.add(Completable.fromAction(() -> repo.inserMessages(received))
                .subscribeOn(Schedulers.single())
                .subscribe(() -> { }, Throwable::printStackTrace));
    }

    public void connect() {
        config.getScreen().showNetworkConnecting();
        client = new OkHttpClient();
        String url = config.getSocketUrl() + "?order_id=" + orderId + "&api_token=" + config.getCurrentUser().getApiToken();
        socket = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
                mainHandler.post(() -> config.getScreen().showNetworkConnected());
            }

            @Override
            public void onMessage(@NonNull WebSocket webSocket, @NonNull String text) {
                saveMessages(Collections.singletonList(gson.fromJson(text, MessageDTO.class)));
            }

            @Override
            public void onClosing(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
                mainHandler.post(() -> config.getScreen().showNetworkDisconnected());
            }

            @Override
            public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, Response response) {
                mainHandler.post(() -> config.getScreen().showNetworkDisconnected());
            }
        });
    }

    /**
     * Sends a text message; it is shown when the server relays it back.
     */
    public boolean send(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("text", text);
        message.addProperty("message_type", MessageType.TEXT);
        return socket != null && socket.send(message.toString());
    }

    public void close() {
        disposable.clear();
        if (socket != null) socket.close(1000, null);
        if (client != null) client.dispatcher().executorService().shutdown();
    }

    private static class MessagesDiff extends DiffUtil.Callback {
        private final List<MessageDTO> oldList;
        private final List<MessageDTO> newList;

        MessagesDiff(List<MessageDTO> oldList, List<MessageDTO> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            return oldList.get(oldPosition).getLocalId().equals(newList.get(newPosition).getLocalId());
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            MessageDTO a = oldList.get(oldPosition);
            MessageDTO b = newList.get(newPosition);
            return String.valueOf(a.getText()).equals(String.valueOf(b.getText())) && a.getUnixTime() == b.getUnixTime();
        }
    }
}
