/*
 * Binds the compact camera card on the home page and handles its focus highlight. Each bind sets
 * the small camera model and click presenter, then caps the device name's width and truncates the
 * text in advance. Tapping the name passes the tapped view and the bound model to the click
 * presenter. ItemFocusHighlight scales the card on focus and clears or restores its background
 * around that animation.
 */
package com.videogo.home.viewholder;

import android.animation.Animator;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baserecyclerview.FocusHighlightHandler;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageDeviceListSmallCameraCardBinding;
import com.videogo.util.AdaptScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 首页简洁小卡片
 */
public class DeviceListSmallCameraCardVH extends BaseViewHolder {
    public static final int DEVICE_LIST_SMALL_CAMERA_CARD = R.layout.home_page_device_list_small_camera_card;
    public final HomePageDeviceListSmallCameraCardBinding binding;
    public final HomePageClickPresenter clickPresenter;

    public DeviceListSmallCameraCardVH(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        clickPresenter = new HomePageClickPresenter();
        if (binding != null) {
            // Unlike the full card, the tapped name view itself is passed as the source view. The
            // model is read from the binding at click time, so it matches the last bind.
            binding.cameraNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickPresenter.onVideoCoverClick(v,binding.getSmallCamera());
                }
            });
        }
        setFocusHighlight(new ItemFocusHighlight());
    }

    @NotNull
    @Override
    public ViewDataBinding bindViewData(List<ItemViewType> data, int position) {
        // The item at this position must be a DeviceListSmallCameraCardVM, or the cast throws
        // ClassCastException.
        DeviceListSmallCameraCardVM itemViewType = (DeviceListSmallCameraCardVM) data.get(position);
        binding.setSmallCamera(itemViewType);
        binding.setClickPresenter(clickPresenter);
        // single line, limited to 340pt and ellipsized at the end
        TextView cameraNameTv = binding.cameraNameTv;
        cameraNameTv.setMaxWidth(AdaptScreenUtils.pt2Px(itemView.getContext(), 340.0F));
        cameraNameTv.setSingleLine();
        cameraNameTv.setEllipsize(TextUtils.TruncateAt.END);
        // The text is truncated with the TextView's own paint against the same width the view is
        // capped to, so it already ends in an ellipsis before layout. For example, a name wider
        // than 340 pt becomes the longest prefix that fits, followed by an ellipsis.
        cameraNameTv.setText(TextUtils.ellipsize(itemViewType.getDeviceName(), cameraNameTv.getPaint(), AdaptScreenUtils.pt2Px(itemView.getContext(), 340.0F), TextUtils.TruncateAt.END));

        return binding;
    }

    public static class ItemFocusHighlight implements FocusHighlightHandler {

        @Override
        public void onInitializeView(View view) {
        }

        @Override
        public void onItemFocused(View view, boolean hasFocus) {
            this.applyFocusHighlight(view, hasFocus);
        }

        /**
         * Marks the card selected, then scales it. Below API 21 the whole card is scaled through
         * focusScale, and the listener applies the background to the view it is given. From API 21
         * only the inner camera_card is resized, while the background is changed on cardView. When
         * focused, the background is set as the animation ends; when unfocused, it is cleared as
         * the animation starts.
         */
        public final void applyFocusHighlight(final View cardView, final boolean shown) {
            cardView.setSelected(shown);
            if (Build.VERSION.SDK_INT < 21) {
                // shown true gives 1.02 on both axes and false gives 1.
                float scale = shown ? 1.02f : 1f;
                HomePageUtils.focusScale(cardView, scale, scale, 0L, new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        if (!shown) {
                            view.setBackground(null);
                        }
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        if (shown) {
                            if (Build.VERSION.SDK_INT < 21) {
                                view.setBackgroundResource(R.drawable.home_card_bg);
                            } else {
                                view.setBackgroundResource(R.drawable.device_card_bg);
                            }
                        }
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                    }
                });
            } else {
                float scaleX = shown ? 1.02f : 1.0f;
                float scaleY = shown ? 1.02f : 1.0f;
                View cameraCard = cardView.findViewById(R.id.camera_card);
                // The base size for the resize comes from the small-card dimensions, not the
                // home_card_* values used by the full card.
                int cardHeight = cardView.getResources().getDimensionPixelSize(R.dimen.home_small_card_height);
                int cardWidth = cardView.getResources().getDimensionPixelSize(R.dimen.home_small_card_width);
                HomePageUtils.focusLayoutScale(cameraCard, cardWidth, cardHeight, scaleX, scaleY, 0L, new Animator.AnimatorListener() {
                    public void onAnimationStart(Animator animation) {
                        if (!shown) {
                            cardView.setBackground(null);
                        }
                    }

                    public void onAnimationEnd(Animator animation) {
                        if (shown) {
                            if (Build.VERSION.SDK_INT < 21) {
                                cardView.setBackgroundResource(R.drawable.home_card_bg);
                            } else {
                                cardView.setBackgroundResource(R.drawable.device_card_bg);
                            }
                        }
                    }

                    public void onAnimationCancel(Animator animation) {
                    }

                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }

        }
    }

}
