/*
 * Serves an APK from the backend with a higher latest version, so init shows UpdateDialog.
 * Clicking install downloads the file into the app's external "update" folder and starts an
 * ACTION_VIEW of the package-archive type. The test checks the saved bytes. It also checks that
 * the download request kept the sign query parameter of the signed link.
 */
package com.cynetix.stick;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.meltavio.sdk.v3.view.UpdateDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class UpdateTest extends HostTestBase {

    @Test
    public void newerVersionShowsTheUpdateDialogWhoseButtonDownloadsIt() throws Exception {
        byte[] apk = "new game apk".getBytes(StandardCharsets.UTF_8);
        backend.files.put("/download/game-2.apk", apk);
        // The query must reach the server, while the file is saved under the path's name,
        // game-2.apk.
        backend.downloadUrl = backend.getBaseUrl() + "/download/game-2.apk?sign=abc"; // a signed link
        backend.latestVersion = 1000;
        initGame();
        waitFor("update dialog", () -> update() != null);
        find(update(), "hand_v3_update_install_bt").performClick();
        File saved = new File(game.getExternalFilesDir("update"), "game-2.apk");
        // peek leaves the started intent queued, so the type check below reads the same intent.
        waitFor("install screen", () -> shadowOf(game).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(game).peekNextStartedActivity().getAction()));
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        assertEquals("application/vnd.android.package-archive", shadowOf(game).peekNextStartedActivity().getType());
        assertTrue(backend.getRequests().toString(), backend.getRequests().stream()
                .anyMatch(r -> r.path.equals("/download/game-2.apk") && "abc".equals(r.fields.get("sign"))));
    }

    /**
     * Returns the first shown UpdateDialog that is still showing, or null.
     */
    private static Dialog update() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof UpdateDialog && d.isShowing()) return d;
        }
        return null;
    }
}
