/*
 * Exercises the voice engine through its callback. Each call gets a fresh SdkVoiceCallBack from
 * answer(), which appends "ok" or "fail " plus the message to a list and keeps the last success
 * bundle. next() waits until an answer arrives and removes the oldest one. One test runs the key,
 * record, upload, download and play steps in order. The other checks that a second init, or
 * destroying the game, ends the previous poll timer thread.
 */
package com.cynetix.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;

import com.meltavio.sdk.library.voice.SdkVoiceCallBack;
import com.meltavio.sdk.library.voice.txvoice.TxGameVoiceImpl;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class VoiceTest extends HostTestBase {

    /**
     * The answers come from the SDK's poll while the test thread waits on and removes them, so the
     * list must allow that.
     */
    private final List<String> answers = new CopyOnWriteArrayList<>();
    private Bundle lastBundle;

    @Test
    public void recordedMessageIsUploadedDownloadedAndPlayed() {
        TxGameVoiceImpl voice = TxGameVoiceImpl.getInstance();
        voice.init(startGame());
        // A download before any upload fails with the download-error message.
        voice.downloadVoice("", answer());
        assertEquals("fail 下载文件异常", next());

        voice.applyMessageKey(answer());
        assertEquals("ok", next());
        voice.startRecord();
        voice.stopRecord();
        voice.uploadVoice(answer());
        assertEquals("ok", next());
        // A successful upload hands back a bundle that names the uploaded file's fileID.
        assertNotNull(lastBundle.getString("fileID"));
        voice.downloadVoice("", answer());
        assertEquals("ok", next());
        voice.playVoice(answer());
        assertEquals("ok", next());
    }

    @Test
    public void aNewInitOrTheGamesEndStopsTheLastPoll() throws InterruptedException {
        TxGameVoiceImpl voice = TxGameVoiceImpl.getInstance();
        // Records the threads alive before init, so newTimer can pick out the timer that init
        // starts.
        Set<Thread> others = new HashSet<>(Thread.getAllStackTraces().keySet());
        voice.init(startGame());
        Thread first = newTimer(others);
        voice.init(game);
        // Waits at most two seconds; the old timer thread must have ended by then.
        first.join(2000);
        assertFalse(first.isAlive());
        Thread second = newTimer(others);
        gameController.pause().stop().destroy();
        second.join(2000);
        assertFalse(second.isAlive());
    }

    /** The poll timer's thread that init started, one not among the given threads (which it joins). */
    private static Thread newTimer(Set<Thread> others) {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // add returns true only for a thread not yet in the set. Adding it also means the next
            // call skips this timer.
            if (t.getName().startsWith("Timer-") && others.add(t)) {
                return t;
            }
        }
        throw new AssertionError("no new poll timer");
    }

    private SdkVoiceCallBack answer() {
        return new SdkVoiceCallBack() {
            @Override public void onSuccess(Bundle bundle) { lastBundle = bundle; answers.add("ok"); }
            @Override public void onFailure(int code, String msg) { answers.add("fail " + msg); }
        };
    }

    /** The engine's answer, delivered by the SDK's poll. */
    private String next() {
        waitFor("voice answer", () -> !answers.isEmpty());
        return answers.remove(0);
    }
}
