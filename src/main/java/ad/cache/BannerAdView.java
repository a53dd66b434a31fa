/*
 * Ad card template that supplies an empty full-width FrameLayout as its view, together with an
 * ImageLoadOptions holder bound to that container. The no-argument constructor builds a default
 * card config with separate button, title and description styles and delegates to the config
 * constructor.
 */
package ad.cache;

import app.lifecycle.tracker.AppContext;
import app.ads.loader.ImageLoadOptions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BannerAdView implements AdCardTemplate {

    private final ImageLoadOptions presenter;
    /**
     * Created during field initialisation, before either constructor body runs, so the container
     * already exists when its id and layout params are set.
     */
    private final FrameLayout container = new FrameLayout(AppContext.getContext());


    /**
     * Colours are ARGB ints: the button is opaque blue 0xff3273e4 with white 16-size text, the
     * title is black at 16, and the description is dark grey 0xff444444 at 14. The title and
     * description leave backgroundColor at 0, which is transparent.
     */
    private static CardConfig defaultCardConfig() {
        CardConfig.Builder builder = new CardConfig.Builder();
        builder.setRadius(0f);
        builder.setColor(0xffffffff);
        AdStyle.AdStyleBuilder configBuilder = new AdStyle.AdStyleBuilder();
        configBuilder.setTypeface(FontFamily.DEFAULT);
        configBuilder.setTextColor(0xffffffff);
        configBuilder.setTextSize(16);
        configBuilder.setBackgroundColor(0xff3273e4);
        AdStyle buttonStyle = configBuilder.build();
        builder.setButtonStyle(buttonStyle);
        AdStyle.AdStyleBuilder configBuilder2 = new AdStyle.AdStyleBuilder();
        configBuilder2.setTypeface(FontFamily.DEFAULT);
        configBuilder2.setTextColor(0xff000000);
        configBuilder2.setTextSize(16);
        AdStyle titleStyle = configBuilder2.build();
        builder.setTitleStyle(titleStyle);
        AdStyle.AdStyleBuilder configBuilder3 = new AdStyle.AdStyleBuilder();
        configBuilder3.setTypeface(FontFamily.DEFAULT);
        configBuilder3.setTextColor(0xff444444);
        configBuilder3.setTextSize(14);
        AdStyle desStyle = configBuilder3.build();
        builder.setDescriptionStyle(desStyle);
        return builder.build();
    }


    public BannerAdView() {
        this(defaultCardConfig());
    }

    public BannerAdView(CardConfig config) {
        // View.generateViewId gives an id that does not clash with resource-generated ids; the
        // same value goes to both the container and the options builder.
        int imageId = View.generateViewId();
        container.setId(imageId);
        // Fills the parent's width and wraps its height around whatever ad content is placed in
        // it.
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageLoadOptions.Builder builder = new ImageLoadOptions.Builder(container);
        builder.setBorderWidth(imageId);
        presenter = builder.build();
    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public ImageLoadOptions getHolder() {
        return presenter;
    }


}
