/*
 * Empty type: no fields or methods, so it carries no data.
 */
package com.videogo.model.square;

public class RecommendVideoInfo {
}
