// Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize), which is not served: the platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
