/*
 * Holds permission name strings as constants, grouped in nested static classes.
 */
package com.garratra.hearing;

public final class PermissionConfig {

  /**
   * 推送服务相关权限
   */
  public static final class PushPermission {
    public static final String MESSAGE_PERMISSION = "com.garratra.hearing.permission.JPUSH_MESSAGE";
  }
}
