/*
 * Shows a list of PersonalConfigInfo entries as rows with an icon, a name and a notice marker, and
 * reuses row views through a ViewHolder stored as the row's tag. getView binds each entry, loading
 * its picture URL with Glide, and sends row clicks by position to the listener set through
 * setOnItemClickListener. The list is kept by reference, so the caller changes it and then has to
 * notify the adapter itself.
 */
package com.videogo.user.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.videogo.constant.Constant;
import com.videogo.model.v3.configuration.PersonalConfigInfo;
import com.videogo.stat.HikStat;
import com.videogo.user.R;
import com.videogo.user.R2;

import java.util.List;

public class PersonalMgtAdapter extends BaseAdapter {

    public OnItemClickListener onItemClickListener;
    public Context context;
    public List<PersonalConfigInfo> mList;

    public PersonalMgtAdapter(Context context, List<PersonalConfigInfo> mList){
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id follows the slot and not the entry when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated only when no recycled view is given. The holder is stored as the tag,
        // so a recycled row gets its bound views back without new lookups.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.adapter_personalmgt, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The listener is replaced on every bind, so a recycled row reports its current position
        // rather than the one it was created for. A click made while no listener is set is
        // ignored.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != onItemClickListener){
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        PersonalConfigInfo configInfo = (PersonalConfigInfo) getItem(position);
        if(null != configInfo) {
            if (!TextUtils.isEmpty(configInfo.getPicUrl())) {
                Glide.with(context).asBitmap().load(configInfo.getPicUrl()).into(viewHolder.icn);
            } else {
                Glide.with(context).clear(viewHolder.icn);
                viewHolder.icn.setImageBitmap(null);
            }
            // A null or empty name is shown as empty text, so a recycled row drops its old label.
            viewHolder.desc.setText(TextUtils.isEmpty(configInfo.getName()) ? "" : configInfo.getName());

            if (configInfo.isShowNotice()) {
                viewHolder.notice.setVisibility(View.VISIBLE);
            } else {
                viewHolder.notice.setVisibility(View.GONE);
            }

            // 无clickUrl，则不显示点击效果
            if (TextUtils.isEmpty(configInfo.getClickUrl())) {
                viewHolder.itemLayout.setBackground(new ColorDrawable(Color.WHITE));
            } else {
                viewHolder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.grouplayout_item_bg_selector2));
            }
            // Event 100036 is recorded on every bind of a row whose type equals Constant.TEL, so
            // scrolling that row back into view records it again.
            if (TextUtils.equals(configInfo.getType(), Constant.TEL)) {
                HikStat.onEvent(100036);
            }

        }

        return convertView;
    }

    /**
     * ButterKnife.bind fills these four fields through PersonalMgtAdapter$ViewHolder_ViewBinding,
     * matching each field by its id.
     */
    public class ViewHolder {
        @BindView(R2.id.item_layout)
        public RelativeLayout itemLayout;
        @BindView(R2.id.icn)
        public ImageView icn;
        @BindView(R2.id.desc)
        public TextView desc;
        @BindView(R2.id.notice)
        public View notice;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListen) {
        this.onItemClickListener = onItemClickListen;
    }
}
