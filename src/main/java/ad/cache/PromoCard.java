/*
 * Builds an ad card view from a CardConfig, all inside the constructor. A bordered root holds a
 * frame, and inside it a 100dp image slot on the start side, a title at the top, a button at the
 * bottom and a description between them. A small icon slot sits at the top end, and a badge sits
 * over the card's top-start corner. Text sizes and colours fall back to defaults when a style is
 * null or a value is 0. getView returns the root, and getHolder returns an ImageLoadOptions built
 * over the frame with the generated ids of the child views.
 */
package ad.cache;

import app.ads.loader.FrameContainer;
import app.ads.loader.ImageLoadOptions;
import app.referrer.AppContextHolder;
import app.device.DeviceUtils;
import ad.view.CardFrame;
import ads.init.StringDecryptor;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PromoCard implements AdCardTemplate {
    /**
     * Created during field initialisation, before the constructor body runs, so AppContextHolder
     * must already hold a context when a PromoCard is constructed.
     */
    private RelativeLayout root = new RelativeLayout(AppContextHolder.getContext());
    /**
     * Assigned at the end of the constructor and handed out unchanged by getHolder.
     */
    private ImageLoadOptions binding;

    public PromoCard(CardConfig cardConfig) {
        root.setId(View.generateViewId());
        // Height is fixed at 112dp: the 100dp image slot plus its 6dp top and bottom margins gives
        // 100 + 6 + 6 = 112, so the slot fills the card's height exactly.
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtils.dpToPx(
                        AppContextHolder.getContext(), 112)
        ));
        // Fill colour and corner radius come from the config; if setRadius was never called the
        // radius is 0.0.
        root.setBackground(
                DeviceUtils.createBorderedDrawable(
                        cardConfig.getColor(),
                        cardConfig.getRadius()
                ));

        // This frame is the view later passed to ImageLoadOptions.Builder; every other child
        // except the badge lives inside it.
        FrameLayout frame = new FrameContainer(AppContextHolder.getContext());
        frame.setId(View.generateViewId());
        frame.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        root.addView(frame);
        RelativeLayout content = new RelativeLayout(AppContextHolder.getContext());
        content.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        frame.addView(content);

        // Image slot: a 100dp square pinned to the start edge with 6dp margins on all four sides;
        // its id anchors the title, button and description.
        FrameLayout imgFrame = new CardFrame(AppContextHolder.getContext());
        int imgFrameId = View.generateViewId();
        imgFrame.setId(imgFrameId);
        RelativeLayout.LayoutParams imgFrameParams = new RelativeLayout.LayoutParams(
                DeviceUtils.dpToPx(
                        AppContextHolder.getContext(),
                        100
                ),
                DeviceUtils.dpToPx(
                        AppContextHolder.getContext(),
                        100
                )
        );

        // -1 is RelativeLayout.TRUE, the value used for rules that take no anchor view.
        imgFrameParams.addRule(RelativeLayout.ALIGN_PARENT_START, -1);
        imgFrameParams.setMarginEnd(
                DeviceUtils.dpToPx(
                        AppContextHolder.getContext(), 6
                )
        );
        imgFrameParams.setMarginStart(
                DeviceUtils.dpToPx(
                        AppContextHolder.getContext(), 6
                )
        );
        imgFrameParams.topMargin = DeviceUtils.dpToPx(
                AppContextHolder.getContext(), 6
        );
        imgFrameParams.bottomMargin = DeviceUtils.dpToPx(
                AppContextHolder.getContext(), 6
        );

        imgFrame.setLayoutParams(imgFrameParams);
        content.addView(imgFrame);
        TextView title = new TextView(AppContextHolder.getContext());
        // Generated ids are needed because sibling rules such as END_OF, BELOW and ABOVE refer to
        // views by id.
        int titleId = View.generateViewId();
        title.setId(titleId);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Title, button and description all sit END_OF the image slot, so MATCH_PARENT gives them
        // only the width left after the slot.
        titleParams.addRule(RelativeLayout.END_OF, imgFrameId);
        titleParams.addRule(
                RelativeLayout.ALIGN_PARENT_TOP, -1);
        titleParams.topMargin = DeviceUtils.dpToPx(
                AppContextHolder.getContext(), 6
        );
        title.setLayoutParams(titleParams);
        // At most two lines, cut with an ellipsis at the end.
        title.setMaxLines(2);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setLayoutParams(titleParams);
        // A zero value counts as unset. A zero background leaves the default untouched, which also
        // means fully transparent 0x00000000 cannot be chosen here, while zero size and colour
        // fall back to 14sp black.
        if (cardConfig.getTitleStyle() != null) {
            if (cardConfig.getTitleStyle().getBackgroundColor() != 0)
                title.setBackgroundColor(cardConfig.getTitleStyle().getBackgroundColor());
            if (cardConfig.getTitleStyle().getTextSize() != 0)
                title.setTextSize((float) cardConfig.getTitleStyle().getTextSize());
            else title.setTextSize(14);
            if (cardConfig.getTitleStyle().getTextColor() != 0)
                title.setTextColor(cardConfig.getTitleStyle().getTextColor());
            else title.setTextColor(Color.BLACK);
            // The customizer runs after the fixed settings, so it can override any of them.
            if (cardConfig.getTitleStyle().getCustomizer() != null)
                cardConfig.getTitleStyle().getCustomizer().apply(title);

        } else {
            // With no title style at all, the same 14sp black defaults apply.
            title.setTextSize(14);
            title.setTextColor(Color.BLACK);
        }
        content.addView(title);
        Button button = new Button(AppContextHolder.getContext());
        int buttonId = View.generateViewId();
        button.setId(buttonId);
        // The button is full remaining width and 40dp tall, pinned to the bottom with a 6dp bottom
        // margin.
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtils.dpToPx(
                        AppContextHolder.getContext(),
                        40
                )
        );
        buttonParams.addRule(RelativeLayout.END_OF, imgFrameId);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        buttonParams.bottomMargin = DeviceUtils.dpToPx(
                AppContextHolder.getContext(), 6
        );
        button.setLayoutParams(buttonParams);
        if (cardConfig.getButtonStyle() != null) {
            // The background is a rounded fill using the card's own radius; a background colour of
            // 0 falls back to 0xFF3273E4.
            button.setBackground(
                    DeviceUtils.createRoundedDrawable(
                            cardConfig.getButtonStyle().getBackgroundColor() != 0 ?
                                    cardConfig.getButtonStyle().getBackgroundColor() :
                                    0xFF3273E4,
                            cardConfig.getRadius()
                    )
            );
            // Zero text size falls back to 16sp, and zero text colour to white.
            if (cardConfig.getButtonStyle().getTextSize() != 0)
                button.setTextSize((float) cardConfig.getButtonStyle().getTextSize());
            else button.setTextSize(16);
            if (cardConfig.getButtonStyle().getTextColor() != 0)
                button.setTextColor(cardConfig.getButtonStyle().getTextColor());
            else button.setTextColor(Color.WHITE);
            if (cardConfig.getButtonStyle().getCustomizer() != null)
                cardConfig.getButtonStyle().getCustomizer().apply(button);
        } else {
            // With no button style, the button gets the same fallback fill colour, 16sp text and
            // white text.
            button.setBackground(
                    DeviceUtils.createRoundedDrawable(
                    0xFF3273E4,
                    cardConfig.getRadius()
            ));
            button.setTextSize(16);
            button.setTextColor(Color.WHITE);
        }
        content.addView(button);
        TextView description = new TextView(AppContextHolder.getContext());
        int descriptionId = View.generateViewId();
        description.setId(descriptionId);
        RelativeLayout.LayoutParams descriptionParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The description fills the vertical gap between title and button; these rules resolve
        // through titleId and buttonId, so both views must keep those ids.
        descriptionParams.addRule(RelativeLayout.END_OF, imgFrameId);
        descriptionParams.addRule(RelativeLayout.BELOW, titleId);
        descriptionParams.addRule(RelativeLayout.ABOVE, buttonId);
        description.setLayoutParams(descriptionParams);
        // At most three lines, cut with an ellipsis at the end.
        description.setMaxLines(3);
        description.setEllipsize(TextUtils.TruncateAt.END);
        // Same zero-means-unset scheme as the title, with defaults of 12sp and dark grey.
        if (cardConfig.getDescriptionStyle() != null) {
            if (cardConfig.getDescriptionStyle().getBackgroundColor() != 0)
                description.setBackgroundColor(cardConfig.getDescriptionStyle().getBackgroundColor());
            if (cardConfig.getDescriptionStyle().getTextSize() != 0)
                description.setTextSize((float) cardConfig.getDescriptionStyle().getTextSize());
            else description.setTextSize(12);
            if (cardConfig.getDescriptionStyle().getTextColor() != 0)
                description.setTextColor(cardConfig.getDescriptionStyle().getTextColor());
            else description.setTextColor(Color.DKGRAY);
            if (cardConfig.getDescriptionStyle().getCustomizer() != null)
                cardConfig.getDescriptionStyle().getCustomizer().apply(description);
        } else {
            description.setTextSize(12);
            description.setTextColor(Color.DKGRAY);
        }

        content.addView(description);
        // An empty 20dp square at the content's top-end corner; nothing is put in it here, but its
        // id is passed to the builder below.
        FrameLayout icon = new FrameLayout(AppContextHolder.getContext());
        int iconId = View.generateViewId();
        icon.setId(iconId);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                DeviceUtils.dpToPx(
                        AppContextHolder.getContext(),
                        20
                ),
                DeviceUtils.dpToPx(
                        AppContextHolder.getContext(),
                        20
                )
        );
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_END, -1);
        icon.setLayoutParams(iconParams);
        content.addView(icon);
        TextView badge = new TextView(AppContextHolder.getContext());
        RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // These rules are relative to root, since the badge is added to root rather than content.
        badgeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        badgeParams.addRule(RelativeLayout.ALIGN_PARENT_START, -1);
        badge.setPadding(
                DeviceUtils.dpToPx(
                        AppContextHolder.getContext(),
                        2
                ),
                0,
                DeviceUtils.dpToPx(
                        AppContextHolder.getContext(),
                        2
                ),
                0
        );
        badge.setLayoutParams(badgeParams);
        // The label is produced at runtime by StringDecryptor.decode from the two byte arrays.
        badge.setText(StringDecryptor.decode(
                new byte[]{-66, -42},
                new byte[]{-1, -110}
        ));
        badge.setTextSize(10);
        // A white bordered background with radius 2, drawn behind the 2dp horizontal padding set
        // above.
        badge.setBackground(
                DeviceUtils.createBorderedDrawable(
                    Color.WHITE,
                    2
        ));

        // Added after the frame, so RelativeLayout draws it on top of the card's top-start corner
        // instead of beside the image slot.
        root.addView(badge);

        // Register the ids of the child views with the binder
        ImageLoadOptions.Builder builder = new ImageLoadOptions.Builder(frame);
        // Each setter here receives a child view id generated above, not a size or resource: image
        // slot, title, description, button and icon in turn.
        builder.setCornerRadius(imgFrameId);
        builder.setTargetHeight(titleId);
        builder.setTargetWidth(descriptionId);
        builder.setPlaceholderRes(buttonId);
        builder.setBorderWidth(iconId);
        // Built once, so getHolder returns the same instance on every call.
        this.binding = builder.build();
    }

    @Override
    public ImageLoadOptions getHolder() {
        return this.binding;
    }

    @Override
    public View getView() {
        return this.root;
    }
}
