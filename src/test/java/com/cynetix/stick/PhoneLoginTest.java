package com.cynetix.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

public class PhoneLoginTest extends HostTestBase {

    @Test
    public void newPlayerLogsInWithSmsCodeThenPassword() throws Exception {
        logInNewAdult("13800138000");
        String login = results.get(results.indexOf("result 4") + 1);
        JSONObject json = new JSONObject(login.substring("login ".length()));
        assertEquals(backend.getUsers().toString(), 1, backend.getUsers().size());
        assertTrue(json.getString("token").length() > 0);
        assertTrue(json.getString("userid").length() > 0);
    }
}
