/*
 * Binds one follower record per row of the followers list, using the layout_cell_fans_all row
 * layout. For each row, bindFansEntity fills in the name, the masked phone, the registration time,
 * an optional invitation count, a level tag and the avatar. The count view is shown and registers
 * its child-click listener only when the record has followers, so the hosting fragment gets taps
 * on it only for those rows.
 */
package com.dallebex.shoppingguide.page.personal.fans.adapter;

import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.config.DictionaryManager;
import com.dallebex.shoppingguide.widget.AvatarCircleImageView;
import com.dtk.lib_base.entity.UserFansEntity;
import com.dallebex.shoppingguide.util.date.DateUtil;
import com.dtk.lib_base.util.StringUtil;


import java.text.ParseException;
import java.util.List;

public class AllFansAdapter extends BaseQuickAdapter<UserFansEntity, BaseViewHolder> {
    public AllFansAdapter(List<UserFansEntity> data) {
        super(R.layout.layout_cell_fans_all, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserFansEntity item) {
        bindFansEntity(helper, item);
    }

    protected void bindFansEntity(BaseViewHolder holder, UserFansEntity data) {

        // An empty or null nickname is replaced by a fixed placeholder text, so the name view is
        // never blank.
        holder.setText(R.id.tv_user_name, TextUtils.isEmpty(data.getNickName()) ? "暂无昵称" : data.getNickName());
        holder.setText(R.id.tv_phone, StringUtil.maskPhone(data.getPhone()));
        try {
            // If the registration time cannot be parsed, tv_time is left empty for this row.
            holder.setText(R.id.tv_time, DateUtil.formatTime(DateUtil.parse(data.getRegTime())));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.setText(R.id.tv_time, "");
        }
        // Visibility is set on every bind because row views are reused; a row with zero followers
        // must hide an arrow left over from an earlier bind.
        holder.setVisible(R.id.tv_count_arrow, data.getFansNum() > 0);
        if (data.getFansNum() > 0) {
            String fansNum = data.getFansNum() + "";
            String invitationCount = String.format("邀请%s人", fansNum);
            SpannableString spannableString = new SpannableString(invitationCount);
            // Only the digits are coloured red. For fansNum 12 the text is "邀请12人", indexOf
            // returns 2, and the span covers characters 2 to 4.
            int start = invitationCount.indexOf(fansNum);
            spannableString.setSpan(new ForegroundColorSpan(
                            mContext.getResources().getColor(R.color.color_FE3738)),
                    start, start + fansNum.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.setText(R.id.tv_count_arrow, spannableString);
            holder.addOnClickListener(R.id.tv_count_arrow);
        }
        int level = data.getLevel();
        AppCompatTextView tagView = holder.getView(R.id.tv_tag);
        // Levels above 2 get the red text on a pink background; every other level, including zero
        // or negative, gets grey on light grey.
        if (level > 2) {
            tagView.setTextColor(mContext.getResources().getColor(R.color.color_FE3738));
            tagView.setBackgroundResource(R.drawable.view_ffe9e9_rect_shape_13dp);
        } else {
            tagView.setTextColor(Color.parseColor("#575757"));
            tagView.setBackgroundResource(R.drawable.view_f5f5f5_rect_shape_13dp);

        }
        // The tag label comes from the dictionary lookup keyed by the level as a string, for
        // example "3".
        holder.setText(R.id.tv_tag, DictionaryManager.getInstance().getValue(data.getLevel() + ""));
        AvatarCircleImageView imageView = holder.getView(R.id.img_avater);
        Glide.with(mContext)
                .load(data.getImg())
                .into(imageView);
    }
}
