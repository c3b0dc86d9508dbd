/*
 * Asks the server which popups are enabled, then runs them in a fixed order: the activity notice
 * dialog first, then the coupon dialog. A popup is skipped when its stored date equals today's
 * date, and the dialogs store that date only when the box was ticked before closing. Control moves
 * through callbacks rather than return values: the notice dialog's close listener calls
 * isShowCallBack, which calls showCoupons, and the coupon dialog's close listener finally calls
 * the caller's callback.
 */
package com.meltavio.sdk.v3.nontice;

import android.app.Activity;

import com.meltavio.mutisdk.library.utils.MultiLogUtil;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.v3.api.CommonApi;
import com.meltavio.sdk.v3.bean.result.ResultNoticeParamsBody;
import com.meltavio.sdk.v3.library.network.CommonNetworkApi;
import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import com.meltavio.sdk.v3.library.network.observer.BaseObserver;
import com.meltavio.sdk.v3.result.ICallBack;
import com.meltavio.sdk.v3.utils.RequestMapUtils;

import java.util.HashMap;

/**
 * @Classname HandNoticeInit
 * @Description 公告活动与优惠券弹窗，勾选不再提示后当天不再展示
 */

public class HandNoticeInit {
    /**
     * Server flags are compared with == against these values, so any value other than 1, such as
     * 0, skips that popup.
     */
    private static int ISACT = 1; // 是否显示活动公告，1显示
    private static int ISCOUPON = 1; // 是否显示优惠券弹窗，1显示

    private static final String TAG = "======";
    /**
     * Fetches the notice flags, then runs the activity notice and the coupon popup one after the
     * other. noticeCallBack gets onSuccess(0,"") once the last popup is closed or skipped, or when
     * the request fails.
     */
    public static void init(final Activity mCurrentActivity, final ICallBack<String> noticeCallBack){
        HashMap<String, String> map = RequestMapUtils.getInstance().queryNotice();
        CommonNetworkApi.getService(CommonApi.class)
                .getNotices(map)
                .compose(CommonNetworkApi.getInstance()
                        .applySchedulers(new BaseObserver<BaseResponse<ResultNoticeParamsBody>>() {

                            @Override
                            public void onSuccess(BaseResponse<ResultNoticeParamsBody> response) {
                                MultiLogUtil.e(TAG,"HandNoticeInit onSuccess: " +response.data.toString());
                                // This is read before the notice branch and kept final so the
                                // notice dialog's listener can pass it on to the coupon step after
                                // the user closes the notice.
                                final int couponData = response.data.getIsCoupons();
                                if(response.data.getIsAct() == ISACT){  // 判断活动公告
                                    int cacheTime = AppUtil.getDataTime(mCurrentActivity);  // 上次勾选不再提示时存的日期
                                    int thisDataTime = AppUtil.getThisDataTime();   // 当天日期
                                    MultiLogUtil.e("====","判断是否要提示cacheTime: " + cacheTime + "\n " + thisDataTime);
                                    // Only an exact match with today's value hides the notice; any
                                    // other stored value shows it again.
                                    if(cacheTime != thisDataTime){
                                        HandV3NoticeDialog handV3NoticeDialog = new HandV3NoticeDialog(mCurrentActivity);
                                        handV3NoticeDialog.show();
                                        // setListener must come after show(), because show() runs
                                        // onCreate, which sets the layout that setListener
                                        // searches for the checkbox and close button; called
                                        // earlier, those lookups would return null.
                                        handV3NoticeDialog.setListener(new ICallBack<String>() {
                                            @Override
                                            public void onSuccess(int code, String msg) {
                                                isShowCallBack(mCurrentActivity,couponData,noticeCallBack);
                                            }

                                            // The dialog calls only onSuccess, from its close
                                            // button, so this branch does nothing.
                                            @Override
                                            public void onFail(int code, String msg) {

                                            }
                                        });
                                    }else{
                                        isShowCallBack(mCurrentActivity,couponData,noticeCallBack);
                                    }
                                }else{
                                    isShowCallBack(mCurrentActivity,couponData,noticeCallBack);
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                MultiLogUtil.e(TAG,"HandNoticeInit: " + e.getMessage() );
                                // On a failed request neither popup appears, and the caller is
                                // released with the same code and message as a normal finish.
                                noticeCallBack.onSuccess(0,"");
                            }
                        }));
    }

    /*
    *
    * 判断是否展示优惠券
     */
    private static void isShowCallBack(Activity mCurrentActivity, int couponData,ICallBack<String> noticeCallBack)
    {
        // Same rule as the notice: only the value 1 leads to the coupon check, and any other value
        // reports completion here.
        if(couponData == ISCOUPON){
            showCoupons(mCurrentActivity,couponData,noticeCallBack);
        }else{
            noticeCallBack.onSuccess(0,"");
        }
    }

    public static void showCoupons(final Activity mCurrentActivity, final int couponData, final ICallBack<String> callBack) {
        // When couponData is not 1 this method returns without calling callBack, so a caller
        // passing another value must report completion itself, as isShowCallBack does.
        if(couponData == ISCOUPON){  // 判断优惠券
            int cacheCouponTime = AppUtil.getCouponData(mCurrentActivity);
            int thisDataTime = AppUtil.getThisDataTime();
            MultiLogUtil.e("====","判断是否要提示cacheCouponData: " +
                    cacheCouponTime + "\n " + thisDataTime);

            // The coupon dialog stores its date under its own key, so ticking the box on one popup
            // does not silence the other.
            if(cacheCouponTime != thisDataTime){
                HandV3CouponsDialog handV3CouponsDialog = new HandV3CouponsDialog(mCurrentActivity);
                handV3CouponsDialog.show();
                handV3CouponsDialog.setListener(new ICallBack<String>() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        callBack.onSuccess(0,"");   //  弹窗关闭后
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
            }else{
                callBack.onSuccess(0,"");   //  当天不再展示，直接回调
            }
        }

    }
}
