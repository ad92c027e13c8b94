/*
 * Collects chat settings one call at a time and turns them into a ChatConfig. Each setter stores
 * its value and returns the builder for chaining, and calling a setter twice keeps the last value.
 * Unset fields reach the config as null, and each build call makes a new ChatConfig.
 */
package com.miterex.mahata_driver.socket;

import com.miterex.mahata_driver.Model.UserModel;

public class ChatConfigBuilder {

    private UserModel currentUSer;
    private String uploadUrl;
    private String socketUrl;
    private String baseUrl;
    private BaseChatScreen screen;



    public ChatConfigBuilder currentUSer(UserModel currentUSer) {
        this.currentUSer = currentUSer;
        return this;
    }


    public ChatConfigBuilder socketUrl(String socketUrl) {
        this.socketUrl = socketUrl;
        return this;
    }

    public ChatConfigBuilder uploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
        return this;
    }

    public ChatConfigBuilder screen(BaseChatScreen screen) {
        this.screen = screen;
        return this;
    }

    public ChatConfigBuilder baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public ChatConfig build() {
        // The argument order must match ChatConfig's constructor. Swapping the three String URLs
        // would still compile.
        return new ChatConfig(baseUrl,socketUrl,uploadUrl,currentUSer,screen);
    }
}
