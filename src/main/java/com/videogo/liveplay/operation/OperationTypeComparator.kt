/*
 * Sorts OperationInfo items ascending by the declaration order of their operationType enum
 * constants, so earlier constants come first.
 */
package com.videogo.liveplay.operation

import com.videogo.play.component.base.item.OperationInfo

import java.util.Comparator

internal object OperationTypeComparator : Comparator<OperationInfo> {
    override fun compare(first: OperationInfo, second: OperationInfo): Int = first.operationType.ordinal - second.operationType.ordinal
}
