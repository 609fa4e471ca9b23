// Stand-in for the JMessage IM SDK (served by no registry): messages stay in memory on this device, nothing is sent.
package cn.jpush.im.android.api.enums;

public enum MessageStatus { created, send_going, send_success, send_fail }
