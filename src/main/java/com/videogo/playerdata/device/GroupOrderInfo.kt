/*
 * Holds one camera group's id and its ordered list of play-data keys.
 */
package com.videogo.playerdata.device

class GroupOrderInfo(val groupId: Int) {
    @Volatile
    var orderList = ArrayList<String>()
}
