package com.jalrotro.duoduobaika.callback;

import java.util.List;

/**
 * 权限申请结果
 */
public interface PermissionCallback {
    /**
     * Also called without any prompt when every permission was already granted.
     */
    void onPermissionsGranted();

    /**
     * @param neverAskAgain 用户勾选了“不再询问”
     */
    void onPermissionsDenied(List<String> deniedPermissions, boolean neverAskAgain);
}
