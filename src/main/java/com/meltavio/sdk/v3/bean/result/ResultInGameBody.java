/*
 * Holds the reply to the game-entry report, which CommonApi.inGame declares as the payload of its
 * response envelope. Gson maps each JSON key named in @SerializedName onto its field and fills the
 * nested version, switch and incremental-update objects from their sub-objects. Getters mostly
 * hand back what was parsed. Missing keys leave Integer and object fields null and int fields 0.
 * Only getVinfo and Info.getUpdateType swap a null for a default, so callers of the other getters
 * must expect null.
 */
package com.meltavio.sdk.v3.bean.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultInGameBody {

    @SerializedName("sfw")
    @Expose
    private String sfw;

    @SerializedName("vinfo")
    @Expose
    private Info vinfo;

    @SerializedName("firstkind")
    @Expose
    private String firstkind;

    @SerializedName("secondkind")
    @Expose
    private String secondkind;

    @SerializedName("recommend")
    @Expose
    private String recommend;

    @SerializedName("simple_switch")
    @Expose
    private SwitchInfo simple_switch;

    @SerializedName("gameIncrementalUpdateConfig")
    @Expose
    private IncrementalUpdate incrementalUpdate;

    /**
     * Kept as Integer, so an absent key stays null and getWhetherRechargeActive returns null;
     * unboxing it into an int without a check throws.
     */
    @SerializedName("whetherRechargeActive")
    @Expose
    private Integer whetherRechargeActive;

    public Integer getWhetherRechargeActive() {
        return whetherRechargeActive;
    }

    public void setWhetherRechargeActive(Integer whetherRechargeActive) {
        this.whetherRechargeActive = whetherRechargeActive;
    }

    public String getSfw() {
        return sfw;
    }

    public void setSfw(String sfw) {
        this.sfw = sfw;
    }

    public Info getVinfo() {
        // A null vinfo yields a fresh Info with lastVer and forcedUpdate 0, null strings and
        // updateType reading as 0. It is not stored, so each call builds a new one and values set
        // on it are not kept.
        return vinfo==null?new Info():vinfo;
    }

    public void setVinfo(Info vinfo) {
        this.vinfo = vinfo;
    }

    public String getFirstkind() {
        return firstkind;
    }

    public void setFirstkind(String firstkind) {
        this.firstkind = firstkind;
    }

    public String getSecondkind() {
        return secondkind;
    }

    public void setSecondkind(String secondkind) {
        this.secondkind = secondkind;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public SwitchInfo getSimple_switch() {
        return simple_switch;
    }

    public void setSimple_switch(SwitchInfo simple_switch) {
        this.simple_switch = simple_switch;
    }

    public IncrementalUpdate getIncrementalUpdate() {
        return incrementalUpdate;
    }

    public void setIncrementalUpdate(IncrementalUpdate incrementalUpdate) {
        this.incrementalUpdate = incrementalUpdate;
    }

    /**
     * The printout leaves out whetherRechargeActive.
     */
    @Override
    public String toString() {
        return "ResultInGameBody{" +
                "sfw='" + sfw + '\'' +
                ", vinfo=" + vinfo +
                ", incrementalUpdate=" + incrementalUpdate +
                ", firstkind='" + firstkind + '\'' +
                ", secondkind='" + secondkind + '\'' +
                ", recommend='" + recommend + '\'' +
                ", simple_switch=" + simple_switch +
                '}';
    }

    /**
     * An inner class rather than a static one, so getVinfo can create one with a plain new Info()
     * tied to the enclosing body; its int fields read 0 when their keys are absent.
     */
    public class Info {
        @SerializedName("lastVer")
        @Expose
        private int lastVer;

        @SerializedName("updateContent")
        @Expose
        private String updateContent;

        public int getLastVer() {
            return lastVer;
        }

        public void setLastVer(int lastVer) {
            this.lastVer = lastVer;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public void setUpdateContent(String updateContent) {
            this.updateContent = updateContent;
        }

        @SerializedName("verName")
        @Expose
        private String verName;

        @SerializedName("forcedUpdate")
        @Expose
        private int forcedUpdate;

        @SerializedName("downUrl")
        @Expose
        private String downUrl;

        @SerializedName("updateType")
        @Expose
        private Integer updateType;

        public String getVerName() {
            return verName;
        }

        public void setVerName(String verName) {
            this.verName = verName;
        }

        public int getForcedUpdate() {
            return forcedUpdate;
        }

        public void setForcedUpdate(int forcedUpdate) {
            this.forcedUpdate = forcedUpdate;
        }

        public String getDownUrl() {
            return downUrl;
        }

        public void setDownUrl(String downUrl) {
            this.downUrl = downUrl;
        }

        public Integer getUpdateType() {
            // A missing updateType reads as 0, so callers cannot tell an absent key from an
            // explicit 0; the toString below prints the raw field and can show null.
            return updateType == null ? Integer.valueOf(0) : updateType;
        }

        public void setUpdateType(Integer updateType) {
            this.updateType = updateType;
        }

        @Override
        public String toString() {
            return "Info{" +
                    "lastVer=" + lastVer +
                    ", verName='" + verName + '\'' +
                    ", forcedUpdate=" + forcedUpdate +
                    ", downUrl='" + downUrl + '\'' +
                    ", updateType=" + updateType +
                    '}';
        }
    }

    /**
     * Feature switches and support contacts: log_switch and show_qq_switch are int and read 0 when
     * absent, while oneClickLoginSwitch is an Integer that stays null, and toString prints only
     * the two int switches.
     */
    public class SwitchInfo {
        @SerializedName("log_switch")
        @Expose
        private int log_switch;

        @SerializedName("show_qq_switch")
        @Expose
        private int show_qq_switch;

        @SerializedName("oneClickLoginSwitch")
        @Expose
        private Integer oneClickLoginSwitch;

        //客服qq号码
        @SerializedName("customerServiceQQ")
        @Expose
        private String customerServiceQQ;

        //客服电话
        @SerializedName("customerServiceTel")
        @Expose
        private String customerServiceTel;
        public int getLog_switch() {
            return log_switch;
        }

        public void setLog_switch(int log_switch) {
            this.log_switch = log_switch;
        }

        public int getShow_qq_switch() {
            return show_qq_switch;
        }

        public void setShow_qq_switch(int show_qq_switch) {
            this.show_qq_switch = show_qq_switch;
        }

        public Integer getOneClickLoginSwitch() {
            return oneClickLoginSwitch;
        }

        public void setOneClickLoginSwitch(Integer oneClickLoginSwitch) {
            this.oneClickLoginSwitch = oneClickLoginSwitch;
        }

        public String getCustomerServiceQQ() {
            return customerServiceQQ;
        }

        public void setCustomerServiceQQ(String customerServiceQQ) {
            this.customerServiceQQ = customerServiceQQ;
        }

        public String getCustomerServiceTel() {
            return customerServiceTel;
        }

        public void setCustomerServiceTel(String customerServiceTel) {
            this.customerServiceTel = customerServiceTel;
        }

        @Override
        public String toString() {
            return "SwitchInfo{" +
                    "log_switch=" + log_switch +
                    ", show_qq_switch=" + show_qq_switch +
                    '}';
        }
    }

    /**
     * Every field here is an Integer or String with no default in its getter, so an absent key
     * gives null, and version codes should be compared only after a null check. The whole object
     * is null when the reply has no gameIncrementalUpdateConfig.
     */
    public class IncrementalUpdate {
        @SerializedName("oldVersionCode")
        @Expose
        private Integer oldVersionCode;//旧版本code
        @SerializedName("newVersionCode")
        @Expose
        private Integer newVersionCode;//新版本code
        /**
         * Filled from the patchPkgUrl key, though the field and its accessors are named url.
         */
        @SerializedName("patchPkgUrl")
        @Expose
        private String url;//补丁地址
        /**
         * Shares its JSON key with Info's forcedUpdate but is an Integer, so here an absent key
         * gives null rather than 0.
         */
        @SerializedName("forcedUpdate")
        @Expose
        private Integer forcedUpdate;//是否强制更新

        public Integer getOldVersionCode() {
            return oldVersionCode;
        }

        public void setOldVersionCode(Integer oldVersionCode) {
            this.oldVersionCode = oldVersionCode;
        }

        public Integer getNewVersionCode() {
            return newVersionCode;
        }

        public void setNewVersionCode(Integer newVersionCode) {
            this.newVersionCode = newVersionCode;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Integer getForcedUpdate() {
            return forcedUpdate;
        }

        public void setForcedUpdate(Integer forcedUpdate) {
            this.forcedUpdate = forcedUpdate;
        }

        @Override
        public String toString() {
            return "IncrementalUpdate{" +
                    "oldVersionCode=" + oldVersionCode +
                    ", newVersionCode=" + newVersionCode +
                    ", url='" + url + '\'' +
                    ", forcedUpdate=" + forcedUpdate +
                    '}';
        }
    }

}
