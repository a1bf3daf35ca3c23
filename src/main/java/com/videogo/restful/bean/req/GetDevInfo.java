package com.videogo.restful.bean.req;

/**
 * Request bean naming one device.
 */
public class GetDevInfo extends BaseDevInfo {
}
