/*
 * Gson target for the balance reply. The status fields keep -1 and "unKnow" when the reply omits
 * them.
 */
package com.garratra.hearing.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 查询余额的响应，账户列表在 "accounts" 下
 */
public class AccountResponse {
    public int rspCode = -1;
    public String rspDesc = "unKnow";
    @SerializedName("accounts")
    private List<AccountInfo> accounts;

    public List<AccountInfo> getAccounts() {
        return accounts;
    }
}
