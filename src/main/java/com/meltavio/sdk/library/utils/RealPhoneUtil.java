/*
 * Guesses whether the app runs on a physical phone or an emulator from three signals: a missing
 * light sensor, build properties that match emulator-like values, and CPU info mentioning intel or
 * amd. isRealPhone returns false as soon as any signal matches. Because || short-circuits, cpuinfo
 * is read only when the first two checks pass. notHasBlueTooth is a separate check that
 * isRealPhone does not call.
 */
package com.meltavio.sdk.library.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class RealPhoneUtil {

    /**
     * 是否为真实手机,
     * 手机有光线传感器、设备参数不像模拟器、CPU 不是 intel/amd
     *
     * @return true 设备
     */
    public static boolean isRealPhone(Context context) throws Exception {
        // 模拟器
        if (notHasLightSensorManager(context) || isEmulatorBuild() || checkIsNotRealPhone()) {
            return false;
        } else {
            return true;
        }

    }

    /***
     * 是否没有蓝牙或蓝牙名称为空
     *
     * @return
     * @throws Exception
     */
    public static boolean notHasBlueTooth() throws Exception {
        // getDefaultAdapter returns null on hardware without Bluetooth, which counts as having
        // none.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return true;
        }

        String name = adapter.getName();
        // An adapter whose name is null or empty also counts as missing.
        if (TextUtils.isEmpty(name)) {
            return true;
        }
        return false;
    }

    /***
     * 判断是否没有光传感器
     *
     * @return true为模拟器
     */
    public static Boolean notHasLightSensorManager(Context context)
            throws Exception {
        // If the sensor service is unavailable, sensorManager is null and the next call throws to
        // the caller.
        SensorManager sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (lightSensor == null) {
            return true;
        }
        return false;
    }

    /**
     * 判断设备 是否为模拟器
     *
     * @return 设备是否为模拟器 => true为模拟器，false为手机
     */
    public static boolean isEmulatorBuild() throws Exception {
        // && binds tighter than ||, so the brand and device must both start with generic for that
        // pair to match. The fingerprint is lowercased for the vbox and test-keys tests. The
        // model, manufacturer and product tests are case-sensitive.
        return
                Build.FINGERPRINT.startsWith("generic") ||
                        Build.FINGERPRINT.toLowerCase().contains("vbox") ||
                        Build.FINGERPRINT.toLowerCase().contains("test-keys") ||
                        Build.MODEL.contains("google_sdk") ||
                        Build.MODEL.contains("Emulator") ||
                        Build.MODEL.contains("Android SDK built for x86") ||
                        Build.MANUFACTURER.contains("Genymotion") ||
                        Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic") ||
                        "google_sdk".equals(Build.PRODUCT);
    }

    /**
     * 根据 cpu 信息判断
     *
     * @return true 模拟器 false 真机
     */
    public static boolean checkIsNotRealPhone() throws Exception {
        // readCpuInfo already lowercases its result, so intel and amd match in any case. An empty
        // result from a failed read counts as a real phone.
        String cpuInfo = readCpuInfo();
        if ((cpuInfo.contains("intel") || cpuInfo.contains("amd"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 读取CPU信息
     **/
    public static String readCpuInfo() throws Exception {
        String result = "";
        try {
            // Runs cat as a child process and reads its standard output.
            String[] args = {"/system/bin/cat", "/proc/cpuinfo"};
            ProcessBuilder cmd = new ProcessBuilder(args);

            Process process = cmd.start();
            StringBuffer sb = new StringBuffer();
            String readLine = "";
            BufferedReader responseReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), "utf-8"));
            try {
                while ((readLine = responseReader.readLine()) != null) {
                    // Lines are appended without separators, since the callers only need substring
                    // checks.
                    sb.append(readLine);
                }
            } finally {
                // finally closes the reader and destroys the process even when reading fails.
                responseReader.close();
                process.destroy();
            }
            result = sb.toString().toLowerCase();
        } catch (Exception e) {
        }
        // Any failure leaves result as "", so callers get an empty string rather than an exception
        // despite the throws clause.
        return result;
    }
}
