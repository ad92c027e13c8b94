package com.miterex.mahata_driver.Activity;

import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.miterex.mahata_driver.Base.ParentActivity;
import com.miterex.mahata_driver.Control.ChatAdapter;
import com.miterex.mahata_driver.Model.UserModel;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Util.URLS;
import com.miterex.mahata_driver.socket.BaseChatScreen;
import com.miterex.mahata_driver.socket.ChatConfigBuilder;
import com.miterex.mahata_driver.socket.ChatManager;
import com.miterex.mahata_driver.socket.ChatRepo;
import com.miterex.mahata_driver.socket.MessageDTO;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chat of one order (extra order_id). Earlier messages come from the server, new ones over the
 * socket; in history mode (extra history) the chat is read-only.
 */
public class ChatActivity extends ParentActivity implements BaseChatScreen {

    @BindView(R.id.recycle_chat)
    RecyclerView recycle_chat;
    @BindView(R.id.et_message)
    EditText et_message;
    @BindView(R.id.btn_send)
    Button btn_send;
    @BindView(R.id.tv_network_state)
    TextView tv_network_state;

    private int orderId;
    private ChatManager chatManager;
    private ChatAdapter adapter;

    @Override
    protected void Init() {
        orderId = getIntent().getIntExtra("order_id", 0);
        UserModel currentUser = new UserModel(cache.GetUserId(), cache.GetUserName(), cache.GetUserApiToken());
        chatManager = new ChatManager(new ChatConfigBuilder()
                .baseUrl(URLS.EndPoint)
                .socketUrl(URLS.SOCKET_URL)
                .currentUSer(currentUser)
                .screen(this)
                .build(), new ChatRepo(this, orderId), orderId);
        setupRecyclerView();
        setupEditText();
        chatManager.observeHistory();
        loadMessages();
        if (getIntent().getBooleanExtra("history", false)) {
            disableInputs();
            tv_network_state.setVisibility(View.GONE);
        } else {
            chatManager.connect();
        }
    }

    private void loadMessages() {
        AndroidNetworking.get(URLS.GET_CHAT_MESSAGES + orderId + "/messages")
                .addQueryParameter("api_token", cache.GetUserApiToken())
                .addHeaders("Accept", "application/json")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray data = new JSONObject(response).getJSONArray("data");
                            chatManager.saveMessages(Arrays.asList(gson.fromJson(data.toString(), MessageDTO[].class)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("RESPONSE", "" + anError.getErrorBody());
                    }
                });
    }

    @OnClick(R.id.btn_send)
    public void Send() {
        String text = et_message.getText().toString().trim();
        if (!text.isEmpty() && chatManager.send(text)) {
            clearInputs();
        }
    }

    @Override
    public void showNetworkConnected() {
        tv_network_state.setText(R.string.chat_connected);
        enableInputs();
    }

    @Override
    public void showNetworkConnecting() {
        tv_network_state.setText(R.string.chat_connecting);
    }

    @Override
    public void showNetworkDisconnected() {
        tv_network_state.setText(R.string.chat_disconnected);
        disableInputs();
    }

    @Override
    public void closeChatScreen() {
        finish();
    }

    @Override
    public void disableInputs() {
        et_message.setEnabled(false);
        btn_send.setEnabled(false);
    }

    @Override
    public void enableInputs() {
        et_message.setEnabled(true);
        btn_send.setEnabled(true);
    }

    @Override
    public void clearInputs() {
        et_message.setText("");
    }

    @Override
    public void setupEditText() {
        et_message.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                Send();
                return true;
            }
            return false;
        });
    }

    @Override
    public void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setStackFromEnd(true);
        recycle_chat.setLayoutManager(manager);
        adapter = new ChatAdapter(this, chatManager.getMessages(), cache.GetUserId());
        recycle_chat.setAdapter(adapter);
    }

    @Override
    public void updateUi(DiffUtil.DiffResult result) {
        result.dispatchUpdatesTo(adapter);
        if (adapter.getItemCount() > 0) {
            recycle_chat.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (chatManager != null) chatManager.close();
    }

    @Override
    protected String title() {
        return getString(R.string.chat_title) + " #" + getIntent().getIntExtra("order_id", 0);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_chat;
    }

    @Override
    protected boolean isEnableBack() {
        return true;
    }

    @Override
    protected boolean isEnableToolbar() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean hideInputeType() {
        return true;
    }

    @Override
    public void onClick(View view) {

    }
}
