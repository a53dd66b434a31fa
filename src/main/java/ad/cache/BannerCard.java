/*
 * Builds a 360dp-tall ad card entirely in code, taking its colours, corner radius and text styles
 * from a CardConfig. The constructor creates a root RelativeLayout that holds a FrameContainer.
 * Inside that container, a second RelativeLayout arranges a 200dp card frame, an 80dp square
 * image, a title, a description, an action button and a 20dp square slot at the top end. A small
 * label is laid over the root's top-start corner. Each child receives a generated view ID, and
 * those IDs are passed to an ImageLoadOptions builder wrapped around the container; the getters
 * then return the finished root view and that holder.
 */
package ad.cache;

import ad.view.CardFrame;
import app.ads.loader.FrameContainer;
import app.ads.loader.ImageLoadOptions;
import app.lifecycle.tracker.AppContext;
import app.device.DeviceUtils;
import cache.decoder.alt.ByteStringDecoderAlt;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BannerCard implements AdCardTemplate {
    private RelativeLayout rootLayout;
    private ImageLoadOptions holder;

    /**
     * Does all the work once: every view, rule and style is fixed here, so the two getters only
     * return what this constructor stored.
     */
    public BannerCard(CardConfig config) {
        // Every view is created from AppContext.getContext() rather than from a caller-supplied
        // context; width -1 is MATCH_PARENT and the height is fixed at 360dp.
        this.rootLayout = new RelativeLayout(AppContext.getContext());
        rootLayout.setId(View.generateViewId());
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, DeviceUtils.dpToPx(AppContext.getContext(), 360)));
        // The config radius is reused later for the action button's rounded background, so one
        // value controls both shapes.
        rootLayout.setBackground(DeviceUtils.createBorderedDrawable(config.getColor(), config.getRadius()));
        // The builder at the end is built around this container, not around the root.
        FrameLayout container = new FrameContainer(AppContext.getContext());
        container.setId(View.generateViewId());
        container.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        rootLayout.addView(container);

        RelativeLayout relativeLayout = new RelativeLayout(AppContext.getContext());
        FrameLayout.LayoutParams relativeLayoutParams = new FrameLayout.LayoutParams(-1, -1);
        relativeLayout.setLayoutParams(relativeLayoutParams);
        container.addView(relativeLayout);


        FrameLayout cardFrameLayout = new CardFrame(AppContext.getContext());
        int cardFrameLayoutId = View.generateViewId();
        cardFrameLayout.setId(cardFrameLayoutId);

        //设置 cardFrameLayout 的布局参数
        RelativeLayout.LayoutParams cardFrameLayoutParams = new RelativeLayout.LayoutParams(-1, DeviceUtils.dpToPx(AppContext.getContext(), 200));
        // In RelativeLayout, -1 is RelativeLayout.TRUE, so these rules pin the frame to the start
        // and top of the inner layout.
        cardFrameLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, -1);
        cardFrameLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        cardFrameLayoutParams.setMarginEnd(DeviceUtils.dpToPx(AppContext.getContext(), 12));
        cardFrameLayoutParams.setMarginStart(DeviceUtils.dpToPx(AppContext.getContext(), 12));
        cardFrameLayoutParams.topMargin = DeviceUtils.dpToPx(AppContext.getContext(), 10);
        cardFrameLayout.setLayoutParams(cardFrameLayoutParams);
        relativeLayout.addView(cardFrameLayout);




        ImageView adEndImage = new ImageView(AppContext.getContext());
        int adEndImageId = View.generateViewId();
        // The ID must be set before the title, description and button rules reference it with
        // BELOW and END_OF, because RelativeLayout resolves those rules by view ID.
        adEndImage.setId(adEndImageId);
        RelativeLayout.LayoutParams adEndImageParams = new RelativeLayout.LayoutParams(DeviceUtils.dpToPx(AppContext.getContext(), 80), DeviceUtils.dpToPx(AppContext.getContext(), 80));
        adEndImageParams.addRule(RelativeLayout.ALIGN_PARENT_START, -1);
        // The image sits under the card frame at the start edge; with 10dp margins above and
        // below, the row it starts is at least 100dp tall.
        adEndImageParams.addRule(RelativeLayout.BELOW, cardFrameLayout.getId());
        adEndImageParams.setMarginEnd(DeviceUtils.dpToPx(AppContext.getContext(), 8));
        adEndImageParams.setMarginStart(DeviceUtils.dpToPx(AppContext.getContext(), 12));
        adEndImageParams.topMargin = DeviceUtils.dpToPx(AppContext.getContext(), 10);
        adEndImageParams.bottomMargin = DeviceUtils.dpToPx(AppContext.getContext(), 10);
        adEndImage.setLayoutParams(adEndImageParams);
        relativeLayout.addView(adEndImage);



        TextView adTitleTextView = new TextView(AppContext.getContext());
        int adTitleTextViewId = View.generateViewId();
        adTitleTextView.setId(adTitleTextViewId);
        RelativeLayout.LayoutParams adTitleParams = new RelativeLayout.LayoutParams(-1, -2);
        // The title fills the space to the end of the image and directly under the card frame;
        // height -2 is WRAP_CONTENT, capped at two lines with an ellipsis.
        adTitleParams.addRule(RelativeLayout.END_OF, adEndImage.getId());
        adTitleParams.addRule(RelativeLayout.BELOW, cardFrameLayout.getId());
        adTitleParams.topMargin = DeviceUtils.dpToPx(AppContext.getContext(), 10);
        adTitleTextView.setLayoutParams(adTitleParams);
        adTitleTextView.setMaxLines(2);
        adTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        adTitleTextView.setLayoutParams(adTitleParams);
        /**
         * 模板广告 标题 设置
         */
        if (config.getTitleStyle() != null) {
            if (config.getTitleStyle().getBackgroundColor() != 0) {
                adTitleTextView.setBackgroundColor(config.getTitleStyle().getBackgroundColor());
            }
            if (config.getTitleStyle().getTextSize() != 0) {
                adTitleTextView.setTextSize((float) config.getTitleStyle().getTextSize());
            }else {
                adTitleTextView.setTextSize(16f);
            }
            if (config.getTitleStyle().getTextColor() != 0) {
                adTitleTextView.setTextColor(config.getTitleStyle().getTextColor());
            }else {
                adTitleTextView.setTextColor(Color.BLACK);
            }
            // The customizer runs after the defaults and config values, so anything it sets on the
            // view wins.
            if(config.getTitleStyle().getCustomizer() != null){
                config.getTitleStyle().getCustomizer().apply(adTitleTextView);
            }
        }else {
            adTitleTextView.setTextSize(16f);
            adTitleTextView.setTextColor(Color.BLACK);
        }


        relativeLayout.addView(adTitleTextView);




        Button adAction = new Button(AppContext.getContext());
        int adActionId = View.generateViewId();
        adAction.setId(adActionId);
        RelativeLayout.LayoutParams adActionParams = new RelativeLayout.LayoutParams(-1, -2);
        // The button spans the width below the image and is also aligned to the parent bottom, so
        // it fills whatever height is left under the image row, minus its 10dp bottom margin.
        adActionParams.addRule(RelativeLayout.BELOW, adEndImage.getId());
        adActionParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        adActionParams.bottomMargin = DeviceUtils.dpToPx(AppContext.getContext(), 10);
        adActionParams.setMarginEnd(DeviceUtils.dpToPx(AppContext.getContext(), 12));
        adActionParams.setMarginStart(DeviceUtils.dpToPx(AppContext.getContext(), 12));
        adAction.setLayoutParams(adActionParams);
        if(config.getButtonStyle() != null) {
            // If the button style's background colour is 0, the constant -13470748 is used
            // instead, the same fallback as the no-style branch below.
            adAction.setBackground(DeviceUtils.createRoundedDrawable(config.getButtonStyle().getBackgroundColor() != 0 ? config.getButtonStyle().getBackgroundColor() : -13470748 , config.getRadius()));
            if (config.getButtonStyle().getTextSize() != 0) {
                adAction.setTextSize((float) config.getButtonStyle().getTextSize());
            }else{
                adAction.setTextSize(18f);
            }
            if (config.getButtonStyle().getTextColor() != 0) {
                adAction.setTextColor(config.getButtonStyle().getTextColor());
            }else{
                adAction.setTextColor(Color.WHITE);
            }
            // As with the title, the customizer is applied last and can override the size, colour
            // or background chosen above.
            if(config.getButtonStyle().getCustomizer() != null) {
                config.getButtonStyle().getCustomizer().apply(adAction);
            }
        }else {
            adAction.setBackground(DeviceUtils.createRoundedDrawable(-13470748, config.getRadius()));
            adAction.setTextSize(18f);
            adAction.setTextColor(Color.WHITE);
        }
        relativeLayout.addView(adAction);




        TextView adDescTextView = new TextView(AppContext.getContext());
        int adDescTextViewId = View.generateViewId();
        adDescTextView.setId(adDescTextViewId);
        RelativeLayout.LayoutParams adDescParams = new RelativeLayout.LayoutParams(-1, -2);
        // The description fills the gap between the title and the button, to the end of the image.
        // Because it is bounded above and below, long text is cut by both this height and the
        // three-line limit.
        adDescParams.addRule(RelativeLayout.END_OF, adEndImage.getId());
        adDescParams.addRule(RelativeLayout.BELOW, adTitleTextView.getId());
        adDescParams.addRule(RelativeLayout.ABOVE, adAction.getId());
        adDescTextView.setLayoutParams(adDescParams);
        adDescTextView.setMaxLines(3);
        adDescTextView.setEllipsize(TextUtils.TruncateAt.END);

        /**
         * 模板广告 描述 设置
         */
        if (config.getDescriptionStyle() != null) {
           if(config.getDescriptionStyle().getBackgroundColor() != 0){
               adDescTextView.setBackgroundColor(config.getDescriptionStyle().getBackgroundColor());
           }
              if (config.getDescriptionStyle().getTextSize() != 0) {
                  adDescTextView.setTextSize((float) config.getDescriptionStyle().getTextSize());
              }else {
                  adDescTextView.setTextSize(14f);
              }
              if(config.getDescriptionStyle().getTextColor() != 0){
                  adDescTextView.setTextColor(config.getDescriptionStyle().getTextColor());
              }else {
                  adDescTextView.setTextColor(Color.DKGRAY);
              }
              if(config.getDescriptionStyle().getCustomizer() != null) {
                  config.getDescriptionStyle().getCustomizer().apply(adDescTextView);
              }
       }else {
            adDescTextView.setTextSize(14f);
            adDescTextView.setTextColor(Color.DKGRAY);
        }

        relativeLayout.addView(adDescTextView);

        // A 20dp square frame pinned to the top end of the inner layout; it is left empty here and
        // only its ID reaches the builder.
        FrameLayout chooseAdLayout = new FrameLayout(AppContext.getContext());
        int chooseAdLayoutId = View.generateViewId();
        chooseAdLayout.setId(chooseAdLayoutId);

        //设置 chooseAdLayout 的布局参数
        RelativeLayout.LayoutParams chooseAdLayoutParams = new RelativeLayout.LayoutParams(DeviceUtils.dpToPx(AppContext.getContext(), 20), DeviceUtils.dpToPx(AppContext.getContext(), 20));
        chooseAdLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        chooseAdLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, -1);
        chooseAdLayout.setLayoutParams(chooseAdLayoutParams);
        relativeLayout.addView(chooseAdLayout);

        TextView adChoicesLabel = new TextView(AppContext.getContext());
        RelativeLayout.LayoutParams adChoicesLabelParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // addRule without a value uses RelativeLayout.TRUE, giving the same result as the explicit
        // -1 used elsewhere.
        adChoicesLabelParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adChoicesLabelParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        adChoicesLabel.setPadding(DeviceUtils.dpToPx(AppContext.getContext(), 2), 0, DeviceUtils.dpToPx(AppContext.getContext(), 2), 0);
        adChoicesLabel.setLayoutParams(adChoicesLabelParams);
        // The label text comes from ByteStringDecoderAlt.decode; the size 12 below is in sp.
        adChoicesLabel.setText(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{-113, -32}));
        adChoicesLabel.setTextSize(12);
        adChoicesLabel.setBackground(DeviceUtils.createBorderedDrawable(Color.WHITE, 2));
        // Added to the root rather than the inner layout, and after the container, so it draws
        // above the card at the root's top-start corner and is not covered by it.
        rootLayout.addView(adChoicesLabel);

        // Each setter receives one of the generated child IDs, so the built holder carries the six
        // IDs together with the container; the IDs are all assigned above, before build.
        ImageLoadOptions.Builder b = new ImageLoadOptions.Builder(container);
        b.setCornerRadius(cardFrameLayoutId); // 封面
        b.setErrorRes(adEndImageId); // 图标
        b.setTargetHeight(adTitleTextViewId); // 标题
        b.setTargetWidth(adDescTextViewId); // 描述
        b.setPlaceholderRes(adActionId); // 行动按钮
        b.setBorderWidth(chooseAdLayoutId); // 选择广告视图
        this.holder = b.build();
    }
    @Override
    public ImageLoadOptions getHolder() {
        return holder;
    }
    @Override
    public View getView() {
        return rootLayout;
    }
}
