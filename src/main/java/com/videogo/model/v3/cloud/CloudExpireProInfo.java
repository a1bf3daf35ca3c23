/*
 * Declares an empty class: no fields, no methods, only the default constructor.
 */
package com.videogo.model.v3.cloud;

public class CloudExpireProInfo {
}
