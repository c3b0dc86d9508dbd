// Stand-in of ShanYan's auth-page config: keeps the custom views (clicks wired to their listener) and the
// other settings as given.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShanYanUIConfig {
    public final List<View> customViews;
    public final Map<String, Object> values;

    private ShanYanUIConfig(Builder b) {
        customViews = b.views;
        values = b.values;
    }

    public static class Builder {
        private final List<View> views = new ArrayList<>();
        private final Map<String, Object> values = new HashMap<>();

        private Builder keep(String key, Object... v) {
            values.put(key, v.length == 1 ? v[0] : v);
            return this;
        }

        public Builder addCustomView(View view, boolean flag1, boolean flag2, final ShanYanCustomInterface click) {
            if (click != null) view.setOnClickListener(v -> click.onClick(v.getContext(), v));
            views.add(view);
            return this;
        }

        /**
         * Each setter only stores its arguments under a key, and several arguments are kept
         * together as one Object[]. ShanYan's SDK lays out its auth page from these settings. This
         * stub's page reads only privacyState and privacyCustomToastText.
         */
        public Builder setDialogTheme(boolean dialog, int w, int h, int x, int y, boolean bottom) { return keep("dialogTheme", dialog, w, h, x, y, bottom); }
        public Builder setAuthBGImgPath(Drawable d) { return keep("authBGImg", d); }
        public Builder setNavText(String s) { return keep("navText", s); }
        public Builder setNavReturnImgHidden(boolean b) { return keep("navReturnImgHidden", b); }
        public Builder setNavReturnBtnWidth(int i) { return keep("navReturnBtnWidth", i); }
        public Builder setNavReturnBtnHeight(int i) { return keep("navReturnBtnHeight", i); }
        public Builder setLogoHidden(boolean b) { return keep("logoHidden", b); }
        public Builder setNumFieldOffsetY(int i) { return keep("numFieldOffsetY", i); }
        public Builder setNumberBold(boolean b) { return keep("numberBold", b); }
        public Builder setNumberSize(int i) { return keep("numberSize", i); }
        public Builder setSloganOffsetY(int i) { return keep("sloganOffsetY", i); }
        public Builder setSloganTextSize(int i) { return keep("sloganTextSize", i); }
        public Builder setSloganHidden(boolean b) { return keep("sloganHidden", b); }
        public Builder setLogBtnOffsetY(int i) { return keep("logBtnOffsetY", i); }
        public Builder setLogBtnWidth(int i) { return keep("logBtnWidth", i); }
        public Builder setLogBtnHeight(int i) { return keep("logBtnHeight", i); }
        public Builder setLogBtnText(String s) { return keep("logBtnText", s); }
        public Builder setLogBtnImgPath(Drawable d) { return keep("logBtnImg", d); }
        public Builder setCheckedImgPath(Drawable d) { return keep("checkedImg", d); }
        public Builder setUncheckedImgPath(Drawable d) { return keep("uncheckedImg", d); }
        public Builder setCheckBoxWH(int w, int h) { return keep("checkBoxWH", w, h); }
        public Builder setCheckBoxHidden(boolean b) { return keep("checkBoxHidden", b); }
        public Builder setPrivacyState(boolean b) { return keep("privacyState", b); }
        public Builder setPrivacyCustomToastText(String s) { return keep("privacyCustomToastText", s); }
        public Builder setPrivacyOffsetX(int i) { return keep("privacyOffsetX", i); }
        public Builder setPrivacyOffsetBottomY(int i) { return keep("privacyOffsetBottomY", i); }
        public Builder setPrivacyNameUnderline(boolean b) { return keep("privacyNameUnderline", b); }
        public Builder setPrivacyOffsetGravityLeft(boolean b) { return keep("privacyOffsetGravityLeft", b); }
        public Builder setPrivacyTextSize(int i) { return keep("privacyTextSize", i); }
        public Builder setOperatorPrivacyAtLast(boolean b) { return keep("operatorPrivacyAtLast", b); }
        public Builder setPrivacySmhHidden(boolean b) { return keep("privacySmhHidden", b); }
        public Builder setAppPrivacyColor(int base, int link) { return keep("appPrivacyColor", base, link); }
        public Builder setAppPrivacyOne(String name, String url) { return keep("appPrivacyOne", name, url); }
        public Builder setAppPrivacyTwo(String name, String url) { return keep("appPrivacyTwo", name, url); }
        public Builder setPrivacyText(String s1, String s2, String s3, String s4, String s5) { return keep("privacyText", s1, s2, s3, s4, s5); }

        public ShanYanUIConfig build() { return new ShanYanUIConfig(this); }
    }
}
