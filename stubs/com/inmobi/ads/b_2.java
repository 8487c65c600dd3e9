// Stand-in for InMobi's request status: a() is its message.
package com.inmobi.ads;

public class b_2 {
    private final String message;

    public b_2(String message) {
        this.message = message;
    }

    public String a() {
        return message;
    }
}
