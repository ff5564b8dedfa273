/*
 * Checks that RetrofitClient.route rebuilds a request from the static host setting and the
 * url-name header, then that calls through ApiManager follow that setting: with ApiServer's
 * address they succeed, and with a null host they fail with an IOException cause. The finally
 * block puts back the host read at the start, because the setting is shared static state that
 * other tests also see.
 */
package com.dtk.lib_net;

import com.dallebex.shoppingguide.constant.ApiStatus;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.UserFansEntity;
import com.dtk.lib_net.api.ApiManager;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RetrofitClientTest {

    @Test
    public void urlnameHeaderPicksTheServerUnderTheHostSetting() throws Exception {
        String before = RetrofitClient.getApiHost();
        try {
            RetrofitClient.setApiHost("http://api.test:81");
            Request go = RetrofitClient.route(new Request.Builder()
                    .url("http://localhost/dtk_go_app_api/cms/v1/jd/goods-list?page=2")
                    .header(RetrofitClient.HEADER_URL_NAME, "cms_go").build());
            // The header value cms_go becomes the first path segment under the set scheme, host
            // and port, and the original path and query follow it unchanged.
            assertEquals("http://api.test:81/cms_go/dtk_go_app_api/cms/v1/jd/goods-list?page=2", go.url().toString());
            // The routing header is consumed and is not sent on.
            assertEquals(null, go.header(RetrofitClient.HEADER_URL_NAME));

            // A real call through the app's API reaches the stand-in the setting names.
            RetrofitClient.setApiHost(ApiServer.start());
            Map<String, String> map = new HashMap<>();
            map.put("agentId", "20001");
            map.put("page", "1");
            BaseResult<ArrayList<UserFansEntity>> result = ApiManager.INSTANCE.getAgentFansList(map).blockingFirst();
            assertEquals(ApiStatus.SUCCESS, result.getStatus());
            assertFalse(result.getData().isEmpty());

            RetrofitClient.setApiHost(null);
            try {
                ApiManager.INSTANCE.getAgentFansList(map).blockingFirst();
                throw new AssertionError("sent without a host");
            } catch (RuntimeException e) {
                assertTrue(e.getCause() instanceof IOException);
            }
        } finally {
            RetrofitClient.setApiHost(before);
        }
    }
}
