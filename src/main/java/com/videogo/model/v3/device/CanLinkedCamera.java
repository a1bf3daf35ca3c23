/*
 * Empty class with no fields, methods or annotations.
 */
package com.videogo.model.v3.device;

public class CanLinkedCamera {
}
