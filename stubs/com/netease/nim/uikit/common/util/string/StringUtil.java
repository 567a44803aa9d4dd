// Stand-in for NetEase's UIKit (see README).
package com.netease.nim.uikit.common.util.string;

import java.util.UUID;

public class StringUtil {
    public static String get32UUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
