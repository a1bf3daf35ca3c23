/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.videogo.model.v3.mall;

public class MallCouponInfo {
}
