/*
 * Has no fields, so only its type carries the signal.
 */
package com.videogo.home.event;

public class UpDateGroupListEvent {
}
