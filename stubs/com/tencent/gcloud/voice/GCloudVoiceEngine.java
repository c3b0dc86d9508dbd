// Stand-in of the GCloud Voice engine, device-less: recording writes a small silent file at the given path,
// upload keeps its bytes under a new file id, download writes them back, play finishes at once. Results
// reach the notify on Poll(): 7 key ok, 11 upload ok, 13 download ok, 21 play done; -1 a failure.
package com.tencent.gcloud.voice;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

public class GCloudVoiceEngine {
    private static final String TAG = "GCloudVoice";
    private static final GCloudVoiceEngine INSTANCE = new GCloudVoiceEngine();
    private final Queue<Runnable> pending = new ConcurrentLinkedQueue<>();
    private final HashMap<String, byte[]> files = new HashMap<>();
    private IGCloudVoiceNotify notify;
    private String recordingPath;

    public static GCloudVoiceEngine getInstance() { return INSTANCE; }

    public void init(Context appContext, Activity activity) { Log.i(TAG, "init"); }
    public void SetAppInfo(String appId, String appKey, String openId) { Log.i(TAG, "app " + appId + " open id " + openId); }
    public void Init() {}
    public void SetMode(int mode) { Log.i(TAG, "mode " + mode); }
    public void SetNotify(IGCloudVoiceNotify notify) { this.notify = notify; }
    /**
     * OpenMic and OpenSpeaker do nothing here, while the real engine opens the microphone and
     * speaker.
     */
    public void OpenMic() {}
    public void OpenSpeaker() {}
    public void StopPlayFile() {}

    public void Poll() {
        for (Runnable r; (r = pending.poll()) != null; ) r.run();
    }

    public void ApplyMessageKey(int timeoutMs) { pending.add(() -> notify.OnApplyMessageKey(7)); }

    public void StartRecording(String path) { recordingPath = path; }

    /**
     * Writes 320 zero bytes in place of the sound that the real engine records from the
     * microphone.
     */
    public void StopRecording() {
        if (recordingPath == null) return;
        write(recordingPath, new byte[320]);
        recordingPath = null;
    }

    public void UploadRecordedFile(final String path, int timeoutMs) {
        String id = null;
        File f = new File(path);
        try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
            byte[] data = new byte[(int) f.length()];
            in.readFully(data);
            id = UUID.randomUUID().toString();
            synchronized (files) { files.put(id, data); }
        } catch (IOException e) {
            Log.w(TAG, "upload " + path, e);
        }
        final String fileId = id;
        pending.add(() -> notify.OnUploadFile(fileId != null ? 11 : -1, path, fileId));
    }

    public void DownloadRecordedFile(final String fileId, final String path, int timeoutMs) {
        byte[] data;
        synchronized (files) { data = files.get(fileId); }
        final boolean ok = data != null && write(path, data);
        pending.add(() -> notify.OnDownloadFile(ok ? 13 : -1, path, fileId));
    }

    /**
     * Nothing is played: the result is queued at once, where the real engine reports only after
     * playback ends.
     */
    public void PlayRecordedFile(final String path) {
        final boolean ok = new File(path).isFile();
        pending.add(() -> notify.OnPlayRecordedFile(ok ? 21 : -1, path));
    }

    private static boolean write(String path, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            Log.w(TAG, "write " + path, e);
            return false;
        }
    }
}
