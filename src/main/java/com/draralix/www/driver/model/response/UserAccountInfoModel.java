/*
 * Account summary that keeps the balance, withdrawable amount and withdrawal card number as raw
 * strings from the response.
 */
package com.draralix.www.driver.model.response;

public class UserAccountInfoModel {

    /**
     * balance : 0.00
     * allow_withdraw : 0.00
     * withdraw_card_no :
     */

    private String balance;
    /**
     * Amounts arrive as decimal strings like "0.00", so they must be parsed before any arithmetic
     * or comparison.
     */
    private String allow_withdraw;
    private String withdraw_card_no;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAllow_withdraw() {
        return allow_withdraw;
    }

    public void setAllow_withdraw(String allow_withdraw) {
        this.allow_withdraw = allow_withdraw;
    }

    public String getWithdraw_card_no() {
        return withdraw_card_no;
    }

    public void setWithdraw_card_no(String withdraw_card_no) {
        this.withdraw_card_no = withdraw_card_no;
    }
}
