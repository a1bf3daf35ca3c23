/*
 * Class with no fields or methods; instances hold no data.
 */
package com.videogo.model.v3.valueadd;

public class ValueAddExposeInfo {
}
