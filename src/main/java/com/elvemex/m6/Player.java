package com.elvemex.m6;

/**
 * The stored player row as the app reads it: the tap counter (kept as next_rate_level) and the
 * rated flag ("1" once the user has rated the app).
 */
public class Player {
    private String next_rate_level;
    private String user_rate;

    public Player(String next_rate_level, String user_rate) {
        this.next_rate_level = next_rate_level;
        this.user_rate = user_rate;
    }

    public String get_next_rate_level() {
        return next_rate_level;
    }

    public void set_next_rate_level(String next_rate_level) {
        this.next_rate_level = next_rate_level;
    }

    public String get_user_rate() {
        return user_rate;
    }

    public void set_user_rate(String user_rate) {
        this.user_rate = user_rate;
    }
}
