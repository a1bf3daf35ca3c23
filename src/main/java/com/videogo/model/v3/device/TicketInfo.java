/*
 * Holds a ticket string and its expireTime as a long; neither value is checked or converted here.
 */
package com.videogo.model.v3.device;

public class TicketInfo {
    private String ticket;
    private long expireTime;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
