/*
 * Carries the new shop account state as a single flag.
 */
package com.videogo.eventbus;

/**
 * 商城账号状态更新
 */
public class UpdateOsShopAccountEvent {

    public boolean isOsAccount;

    public UpdateOsShopAccountEvent(boolean isOsAccount) {
        this.isOsAccount = isOsAccount;
    }
}
