/*
 * Holds two int status values, terminalBinded and terminalOpened, with plain accessors. This class
 * gives no meaning to particular numbers, and both start at 0.
 */
package com.videogo.model.v3.user;

public class TerminalStatus {
    private int terminalBinded;
    private int terminalOpened;

    public int getTerminalBinded() {
        return terminalBinded;
    }

    public void setTerminalBinded(int terminalBinded) {
        this.terminalBinded = terminalBinded;
    }

    public int getTerminalOpened() {
        return terminalOpened;
    }

    public void setTerminalOpened(int terminalOpened) {
        this.terminalOpened = terminalOpened;
    }
}
