/*
 * Immutable holder for one marquee row: its three strings are set once in the constructor and read
 * back by WithdrawMarqueeFactory.
 */
package com.valnevio.news.ui.withdraw;

/**
 * One row of the recent-withdrawals marquee: who, when, what.
 */
public class WithdrawNotice {
    private String nickname;
    private String time;
    private String content;

    public WithdrawNotice(String nickname, String time, String content) {
        this.nickname = nickname;
        this.time = time;
        this.content = content;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
