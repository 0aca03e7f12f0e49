/*
 * Stand-in for the NetEase Yidun WatchMan SDK (com.netease.mobsec): the vendor SDK is not served
 * by any registry.
 */
package com.netease.mobsec;

/**
 * Options for {@link WatchMan#init}; the project sets none, so it holds none.
 */
public class WatchManConf {
}
