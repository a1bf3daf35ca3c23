/*
 * Pairs a tab index with a search keyword; both fields stay mutable.
 */
package com.videogo.home.event

class SearchKeyWordEvent {

    var index: Int = 0
    var keyWord: String

    constructor(index: Int, keyWord: String) {
        this.index = index
        this.keyWord = keyWord
    }

}
