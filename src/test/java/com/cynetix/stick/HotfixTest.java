/*
 * Serves a patch file from the backend for the app's installed version code, runs init, and checks
 * three outcomes. The SDK must write the exact bytes to the path built from HotfixFileConfig,
 * start the game's launcher activity, and ask System.exit for status 0. The launcher is registered
 * in the shadow PackageManager first so the restart has an activity to resolve. The outermost
 * directory the run will create is recorded so the @After method can remove the patch and those
 * directories.
 */
package com.cynetix.stick;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.meltavio.sdk.v3.hotfix.HotfixFileConfig;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class HotfixTest extends HostTestBase {

    private File patch;
    private File firstMade; // the outermost directory of the patch path that the test made

    @Test
    public void patchIsSavedWhereTheNextStartLooksAndTheGameRestarts() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The game's launcher, as the game's own manifest declares it.
        ComponentName launcher = new ComponentName(pkg, GameActivity.class.getName());
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, main);

        patch = new File(HotfixFileConfig.HAND_FILE_DATA + pkg + HotfixFileConfig.HAND_FILE_DEX); // GameApplication's path
        // Walks upward while directories are missing. The last missing one is the outermost
        // directory the save will create. firstMade stays null when the patch's directory already
        // exists.
        for (File d = patch.getParentFile(); !d.exists(); d = d.getParentFile()) {
            firstMade = d;
        }
        byte[] dex = "patch dex".getBytes(StandardCharsets.UTF_8);
        backend.files.put("/patch/fix.dex", dex);
        backend.patchUrl = backend.getBaseUrl() + "/patch/fix.dex";
        // The patch is declared for exactly the installed version code.
        backend.patchVersion = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(pkg, 0).versionCode;

        // The condition never holds, so the block ends only when System.exit throws inside
        // exitStatusOf. Otherwise waitFor fails after 30 seconds and the AssertionError
        // propagates.
        Integer exit = exitStatusOf(() -> {
            initGame();
            waitFor("the restart", () -> false);
        });
        assertEquals(Integer.valueOf(0), exit);
        assertArrayEquals(dex, Files.readAllBytes(patch.toPath()));
        Intent restart = shadowOf(game).getNextStartedActivity();
        assertEquals(launcher, restart.getComponent());
    }

    @After
    public void deletePatch() {
        // A patch left there would be loaded by the next test JVM's Application.
        patch.delete();
        // Deletes directories upward from the patch's parent, stopping once firstMade is deleted
        // or at the first directory that cannot be deleted, such as a non-empty one. With
        // firstMade null, nothing is removed.
        for (File d = patch.getParentFile(); firstMade != null && d.delete() && !d.equals(firstMade); d = d.getParentFile()) {
        }
    }
}
