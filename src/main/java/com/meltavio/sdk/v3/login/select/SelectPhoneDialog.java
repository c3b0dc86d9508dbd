/*
 * Shows saved recent accounts as a dropdown popup as wide as its anchor. The caller's list is kept
 * by reference and read by the inner adapter on each getCount and getView, so the item click
 * listener's positions index that same list. Tapping a row's delete control hands the position and
 * the list to RemoveUserinfoListner, whose implementation must remove the entry; the adapter then
 * redraws from the list as it stands.
 */
package com.meltavio.sdk.v3.login.select;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltavio.mutisdk.library.game.SdkGameParam;
import com.meltavio.sdk.v3.utils.Utils;

import java.util.List;

/**
 * 最近登录账号的下拉列表：点击条目交给调用方，点击删除回调RemoveUserinfoListner
 */
public class SelectPhoneDialog<T> extends PopupWindow {

    private final List<SelectPhone> mData;
    private final RemoveUserinfoListner mRemoveListener;
    private final BaseAdapter mAdapter;

    public SelectPhoneDialog(Context context, List<SelectPhone> data, AdapterView.OnItemClickListener itemClickListener,
                             RemoveUserinfoListner removeListener) {
        // Inflates the popup layout by resource name, wraps its content in both directions and
        // makes the popup focusable, so it takes touches and key events while shown.
        super(LayoutInflater.from(context).inflate(Utils.getIdentifier("hand_v3_select_phone_dialog", "layout"), null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mData = data;
        mRemoveListener = removeListener;
        // Outside touches dismiss the popup; the transparent background is set with it because
        // older platform versions dismiss on an outside touch only when a background exists.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ListView listView = getContentView().findViewById(Utils.getIdentifier("select_listview", "id"));
        mAdapter = new PhoneAdapter(context);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    //与下拉锚点同宽
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Width is reset on every show, so a resized anchor is followed the next time the list
        // opens.
        setWidth(anchor.getWidth());
        super.showAsDropDown(anchor, xoff, yoff);
    }

    private class PhoneAdapter extends BaseAdapter {
        private final LayoutInflater mInflater;

        PhoneAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null list shows as empty here instead of failing.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows are rebound in full below, the delete listener included, so no row
            // keeps an earlier position.
            View view = convertView != null ? convertView
                    : mInflater.inflate(Utils.getIdentifier("hand_v3_select_phone_item", "layout"), parent, false);
            SelectPhone phone = mData.get(position);
            ImageView image = view.findViewById(Utils.getIdentifier("hand_v3_account_item_image", "id"));
            TextView name = view.findViewById(Utils.getIdentifier("hand_v3_account_item_textview", "id"));
            TextView time = view.findViewById(Utils.getIdentifier("hand_v3_last_login_time_item", "id"));
            image.setImageResource(Utils.getIdentifier(phone.getLoginType() == SdkGameParam.LOGIN_WX
                    ? "hand_v3_wechat_small_bt_bg" : "hand_v3_phone_small_bt_bg", "drawable"));
            name.setText(phone.getReName());
            time.setText(Utils.getString(Utils.getIdentifier("hand_v3_login_time", "string")) + phone.getLoginTime());
            // The captured position is the row's current one; once the listener removes that
            // entry, notifyDataSetChanged rebuilds the rows so later deletes use updated
            // positions. E.g. deleting position 0 of three entries leaves two, now at 0 and 1.
            view.findViewById(Utils.getIdentifier("hand_v3_delete_item_account_rl", "id")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRemoveListener.removeuserinfosuccess(position, mData);
                    notifyDataSetChanged();
                }
            });
            return view;
        }
    }
}
