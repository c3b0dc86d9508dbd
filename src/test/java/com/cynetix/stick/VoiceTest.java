package com.cynetix.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;

import com.meltavio.sdk.library.voice.SdkVoiceCallBack;
import com.meltavio.sdk.library.voice.txvoice.TxGameVoiceImpl;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VoiceTest extends HostTestBase {

    private final List<String> answers = new CopyOnWriteArrayList<>();
    private Bundle lastBundle;

    @Test
    public void recordedMessageIsUploadedDownloadedAndPlayed() {
        TxGameVoiceImpl voice = TxGameVoiceImpl.getInstance();
        voice.init(startGame());
        voice.downloadVoice("", answer());
        assertEquals("fail 下载文件异常", next());

        voice.applyMessageKey(answer());
        assertEquals("ok", next());
        voice.startRecord();
        voice.stopRecord();
        voice.uploadVoice(answer());
        assertEquals("ok", next());
        assertNotNull(lastBundle.getString("fileID"));
        voice.downloadVoice("", answer());
        assertEquals("ok", next());
        voice.playVoice(answer());
        assertEquals("ok", next());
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
