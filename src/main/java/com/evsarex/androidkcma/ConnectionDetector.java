package com.evsarex.androidkcma;

/**
 * Held by DashBoardFragment; the connectivity checks themselves are made by
 * CheckInternetBroadCastReceiver and NetworkUtil.
 */
public class ConnectionDetector {
}
