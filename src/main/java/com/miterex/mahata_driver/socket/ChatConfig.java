/*
 * Holds the chat session's settings: the base, socket and upload URLs, the current user and the
 * screen that receives chat callbacks. All fields are final and set only in the package-private
 * constructor, so code outside this package gets instances from ChatConfigBuilder. No value is
 * checked, and any may be null.
 */
package com.miterex.mahata_driver.socket;

import com.miterex.mahata_driver.Model.UserModel;

public class ChatConfig {

    private final UserModel currentUSer;
    private final String uploadUrl;
    private final String socketUrl;
    private final String baseUrl;
    private final BaseChatScreen screen;



    ChatConfig(String baseUrl,String socketUrl,String uploadUrl,UserModel currentUSer,
               BaseChatScreen screen) {

        this.currentUSer = currentUSer;
        this.uploadUrl = uploadUrl;
        this.socketUrl = socketUrl;
        this.baseUrl = baseUrl;
        this.screen = screen;
    }

    public UserModel getCurrentUser() {
        return currentUSer;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getSocketUrl() {
        return socketUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public BaseChatScreen getScreen() {
        return screen;
    }
}
