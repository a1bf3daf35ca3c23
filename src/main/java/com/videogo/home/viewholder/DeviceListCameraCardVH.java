/*
 * Binds a full-size camera card in the home device list and drives its focus highlight. Each bind
 * sets the camera view model and click presenter and shows or hides the card. When the card wants
 * cloud video and the list is not scrolling, it also asks the shared cloud video presenter for
 * that camera's clips. Tapping the camera name sends the card's picture view and bound camera to
 * the click presenter. Focus changes reach ItemFocusHighlight, which scales the card and swaps its
 * background around the animation.
 */
package com.videogo.home.viewholder;

import android.animation.Animator;
import android.os.Build;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baserecyclerview.FocusHighlightHandler;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.presenter.HomePageCloudVideoPresenter;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageDeviceListCameraCardBinding;
import com.videogo.model.v3.cloud.CloudFile;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DeviceListCameraCardVH extends BaseViewHolder {
    public static final int DEVICE_LIST_CAMERA_CARD = R.layout.home_page_device_list_camera_card;
    public final HomePageDeviceListCameraCardBinding binding;
    public final HomePageClickPresenter clickPresenter;
    public final HomePageCloudVideoPresenter cloudVideoPresenter;

    public DeviceListCameraCardVH(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        clickPresenter = new HomePageClickPresenter();
        // Obtained from getInstance, unlike clickPresenter, which each holder creates for itself.
        cloudVideoPresenter = HomePageCloudVideoPresenter.getInstance();
        if (binding != null) {
            // The listener reads the camera from the binding at click time, so it acts on
            // whichever item was bound most recently.
            binding.cameraNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickPresenter.onVideoCoverClick(binding.cameraPic, binding.getCamera());
                }
            });
        }
        setFocusHighlight(new ItemFocusHighlight());
    }

    @NotNull
    @Override
    public ViewDataBinding bindViewData(List<ItemViewType> data, final int position) {
        ItemViewType itemViewType = data.get(position);
        // Items of any other type leave the binding as it was.
        if (itemViewType instanceof DeviceListCameraCardVM) {
            final DeviceListCameraCardVM camera = (DeviceListCameraCardVM) itemViewType;
            binding.setVariable(BR.camera, itemViewType);
            binding.setVariable(BR.clickPresenter, clickPresenter);
            binding.getRoot().setVisibility(camera.getIsShow() ? View.VISIBLE : View.GONE);
            // No request is made while the list is scrolling, so a card that only passes by during
            // a scroll starts none.
            if (camera.getIsShowCameraCardCloudVideo() &&
                    !HomePageUtils.getInstance().getDeviceListScroll()) {
                cloudVideoPresenter.getHomePageCloudVideoInfo(camera.cameraInfo,
                        3, new HomePageCloudVideoPresenter.OnGetHomePageCloudVideoListener() {
                            @Override
                            public void onError() {
                                // Both callbacks check the scroll flag again because the answer
                                // can arrive after scrolling has started. A result that lands
                                // mid-scroll is dropped, not queued.
                                if (!HomePageUtils.getInstance().getDeviceListScroll()) {
                                    cloudVideoPresenter.handleGetCameraCardCloudVideoInfoError(camera);
                                }
                            }

                            @Override
                            public void onResult(List<CloudFile> result) {
                                if (!HomePageUtils.getInstance().getDeviceListScroll()) {
                                    cloudVideoPresenter.handleGetCameraCardCloudVideoInfoSuccess(result, camera);
                                }
                            }
                        });
            }
        }
        return binding;
    }

    /**
     * Focused cards are scaled to 1.02 and unfocused ones back to 1.0, with a duration of 0.
     */
    public static class ItemFocusHighlight implements FocusHighlightHandler {

        @Override
        public void onInitializeView(View view) {
        }

        @Override
        public void onItemFocused(View view, boolean hasFocus) {
            this.applyFocusHighlight(view, hasFocus);
        }

        /**
         * Marks the item selected, then scales it. Below API 21 the whole item view is scaled
         * through focusScale. From API 21 the inner camera_card is resized from the
         * home_card_width and home_card_height dimensions. On both paths the camera_card_layout
         * background is cleared when an unfocus animation starts and set when a focus animation
         * ends.
         */
        public final void applyFocusHighlight(View view, final boolean shown) {
            view.setSelected(shown);
            final View cardLayout = view.findViewById(R.id.camera_card_layout);
            if (Build.VERSION.SDK_INT < 21) {
                float scale = 1.0F;
                if (shown) {
                    scale = 1.02F;
                }

                HomePageUtils.focusScale(view, scale, scale, 0L, new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        if (!shown) {
                            cardLayout.setBackground(null);
                        }

                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        if (shown) {
                            if (Build.VERSION.SDK_INT < 21) {
                                cardLayout.setBackgroundResource(R.drawable.home_card_bg);
                            } else {
                                cardLayout.setBackgroundResource(R.drawable.device_card_bg);
                            }
                        }
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                    }
                });
            } else {
                // Same 1.02 or 1.0 factors as the older path, given per axis because
                // focusLayoutScale takes them separately.
                float scaleX = shown ? 1.02F : 1.0F;
                float scaleY = shown ? 1.02F : 1.0F;
                View cameraCard = view.findViewById(R.id.camera_card);
                int cardHeight = view.getResources().getDimensionPixelSize(R.dimen.home_card_height);
                int cardWidth = view.getResources().getDimensionPixelSize(R.dimen.home_card_width);
                HomePageUtils.focusLayoutScale(cameraCard, cardWidth, cardHeight, scaleX, scaleY, 0L, new Animator.AnimatorListener() {
                    public void onAnimationStart(Animator animation) {
                        if (!shown) {
                            cardLayout.setBackground(null);
                        }

                    }

                    public void onAnimationEnd(Animator animation) {
                        if (shown) {
                            if (Build.VERSION.SDK_INT < 21) {
                                cardLayout.setBackgroundResource(R.drawable.home_card_bg);
                            } else {
                                cardLayout.setBackgroundResource(R.drawable.device_card_bg);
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
