/*
 * After a new adult logs in, submitRole with type 3 makes the backend record two role reports.
 * Each report carries the given id, name and level with realm 1, and the SDK then requests the
 * notices.
 */
package com.cynetix.stick;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Map;

public class RoleTest extends HostTestBase {

    @Test
    public void enteringAServerReportsTheRoleAndAsksForNotices() {
        logInNewAdult("13800138020");
        game.submitRole(3, "r9", "勇者", "12");
        waitFor("role reports", () -> backend.getRoles().size() == 2);
        for (Map<String, String> role : backend.getRoles()) {
            assertEquals(role.toString(), "r9 勇者 12 1", role.get("roleId") + " " + role.get("roleName") + " " + role.get("roleLevel") + " " + role.get("realmId"));
        }
        waitFor("notice request", () -> backend.getRequests().toString().contains("api/Notice/getNotices"));
    }
}
