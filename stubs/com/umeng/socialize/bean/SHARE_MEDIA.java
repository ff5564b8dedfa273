// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (Umeng share SDK, a service not available here): the
// platforms this app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA
}
