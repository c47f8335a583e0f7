/*
 * Provider whose kind chooses what get returns: kind 4 measures the application's default display
 * into a new DisplayMetrics, kinds 0 to 3 and 5 to 8 build dialog window layout parameters through
 * createLayoutParams, and every other value returns a Glide RequestManager for the application.
 * The context provider is read on each call. It must yield an Application for kind 4 and the
 * default, but DisplayMetrics for the layout kinds. An instance's kind, holder and context
 * therefore have to be chosen together, since a mismatch fails with ClassCastException.
 */
package app.inject;

import android.app.Application;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import ui.AddressFormatter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.layout.ActionLambda;

import app.tracking.LayoutParamsBuilder;

import unnamed.BotFileUploadClickListener;

import app.di.Provider;

import app.storage2.CalendarUtils;

public final class DialogFactory implements Provider {
  /**
   * Selects the branch in both get and createLayoutParams, so the two switches must stay aligned
   * on the same numbering.
   */
  public final int kind;
  /**
   * Cast to BotFileUploadClickListener in the layout and display branches, and to AddressFormatter
   * in get's default branch.
   */
  public final Object holder;
  /**
   * Supplies either DisplayMetrics or an Application depending on kind; it is queried again on
   * every call, with no caching.
   */
  public final Provider context;

  public DialogFactory(Object holder, Provider context, int kind) {
    this.kind = kind;
    this.holder = holder;
    this.context = context;
  }

  // Builds the window layout settings for the dialog kind, sized from the display metrics.
  public final ActionLambda createLayoutParams() {
    // Boxed constants shared by the branches below; the flag and gravity values are handed to the
    // builder exactly as written.
    Integer flagsPrimary = 65824;
    Integer matchParent = -1;
    Float scaleMedium = 0.6F;
    Float scaleWide = 0.9F;
    Integer inset = 48;
    Float dimAmount = 0.3F;
    Float scaleLarge = 0.8F;
    Integer wrapContent = -2;
    Integer flagsSecondary = 327970;
    Integer flagsTertiary = 327938;
    Float scaleFull = 1.0F;
    Integer gravityCenter = 17;

    int kind = this.kind;
    Provider context = this.context;
    Object holder = this.holder;

    switch (kind) {
      // Kinds 1 and 0 give identical settings: both weights come from dimAmount, height is capped
      // at half the screen and width at 90 percent, with match-parent width, wrap-content height
      // and all three options on. Example: a 2000 by 1080 pixel display gives max height 1000 and
      // max width 972.
      case 1: {
        BotFileUploadClickListener owner = (BotFileUploadClickListener) holder;
        // The context must return DisplayMetrics here, which is what this class's kind 4 produces.
        DisplayMetrics dm = (DisplayMetrics) context.get();
        // Throws NullPointerException here when holder is null, before any builder work starts.
        owner.getClass();

        LayoutParamsBuilder builder = ActionLambda.create();
        builder.setHorizontalWeight(dimAmount);
        builder.setVerticalWeight(dimAmount);
        // Multiplying in float and casting to int truncates toward zero, so 1999 pixels gives 999,
        // not 1000.
        builder.setMaxHeight((int) ((float) dm.heightPixels * 0.5F));
        builder.setMaxWidth((int) ((float) dm.widthPixels * scaleWide));
        builder.setGravity(inset);
        builder.setFlags(flagsPrimary);
        builder.setLayoutWidth(matchParent);
        builder.setLayoutHeight(wrapContent);
        builder.setOptionA(true);
        builder.setOptionB(true);
        builder.setOptionC(true);

        // The built params are read from the builder's result and passed through
        // CalendarUtils.requireNonNull before being returned.
        ActionLambda params = (ActionLambda) builder.result;
        CalendarUtils.requireNonNull(params);
        return params;
      }
      // Repeats kind 1 step for step, so the two produce equal settings.
      case 0: {
        BotFileUploadClickListener owner = (BotFileUploadClickListener) holder;
        DisplayMetrics dm = (DisplayMetrics) context.get();
        owner.getClass();

        LayoutParamsBuilder builder = ActionLambda.create();
        builder.setHorizontalWeight(dimAmount);
        builder.setVerticalWeight(dimAmount);
        builder.setMaxHeight((int) ((float) dm.heightPixels * 0.5F));
        builder.setMaxWidth((int) ((float) dm.widthPixels * scaleWide));
        builder.setGravity(inset);
        builder.setFlags(flagsPrimary);
        builder.setLayoutWidth(matchParent);
        builder.setLayoutHeight(wrapContent);
        builder.setOptionA(true);
        builder.setOptionB(true);
        builder.setOptionC(true);

        ActionLambda params = (ActionLambda) builder.result;
        CalendarUtils.requireNonNull(params);
        return params;
      }
      // Kind 2 caps height at 80 percent and width at the full screen width. It sets horizontal
      // weight 1.0 and vertical 0.5, the gravityCenter constant, flagsSecondary, wrap-content both
      // ways and every option off.
      case 2: {
        BotFileUploadClickListener owner = (BotFileUploadClickListener) holder;
        DisplayMetrics dm = (DisplayMetrics) context.get();
        owner.getClass();

        LayoutParamsBuilder builder = ActionLambda.create();
        // Computed in double rather than float; a 2001-pixel height gives 1600.8, truncated to
        // 1600.
        builder.setMaxHeight((int) ((double) dm.heightPixels * 0.8));
        builder.setMaxWidth(dm.widthPixels);
        builder.setHorizontalWeight(scaleFull);
        builder.setVerticalWeight(0.5F);
        builder.setGravity(gravityCenter);
        builder.setFlags(flagsSecondary);
        builder.setLayoutWidth(wrapContent);
        builder.setLayoutHeight(wrapContent);
        builder.setOptionA(false);
        builder.setOptionB(false);
        builder.setOptionC(false);

        ActionLambda params = (ActionLambda) builder.result;
        CalendarUtils.requireNonNull(params);
        return params;
      }
      // Kind 3 uses 80 percent height, 70 percent width and weights of 0.6 horizontal and 1.0
      // vertical. Gravity, flags, wrap-content sizing and options are then the same as kind 2.
      case 3: {
        BotFileUploadClickListener owner = (BotFileUploadClickListener) holder;
        DisplayMetrics dm = (DisplayMetrics) context.get();
        owner.getClass();

        LayoutParamsBuilder builder = ActionLambda.create();
        builder.setMaxHeight((int) ((double) dm.heightPixels * 0.8));
        // A 1080-pixel width gives a max width of 756.
        builder.setMaxWidth((int) ((float) dm.widthPixels * 0.7F));
        builder.setHorizontalWeight(scaleMedium);
        builder.setVerticalWeight(scaleFull);

        ((ActionLambda) builder.result).getClass();

        ((ActionLambda) builder.result).getClass();

        builder.setGravity(gravityCenter);
        builder.setFlags(flagsSecondary);
        builder.setLayoutWidth(wrapContent);
        builder.setLayoutHeight(wrapContent);
        builder.setOptionA(false);
        builder.setOptionB(false);
        builder.setOptionC(false);

        ActionLambda params = (ActionLambda) builder.result;
        CalendarUtils.requireNonNull(params);
        return params;
      }
      // Kind 5 matches the default branch exactly: 90 percent of height and width, both weights
      // 0.8, flagsTertiary, wrap-content both ways and options off, so 2000 by 1080 gives 1800 and
      // 972.
      case 5: {
        BotFileUploadClickListener owner = (BotFileUploadClickListener) holder;
        DisplayMetrics dm = (DisplayMetrics) context.get();
        owner.getClass();

        LayoutParamsBuilder builder = ActionLambda.create();
        builder.setMaxHeight((int) ((float) dm.heightPixels * 0.9F));
        builder.setMaxWidth((int) ((float) dm.widthPixels * scaleWide));
        builder.setVerticalWeight(scaleLarge);
        builder.setHorizontalWeight(scaleLarge);
        builder.setGravity(gravityCenter);
        builder.setFlags(flagsTertiary);
        builder.setLayoutWidth(wrapContent);
        builder.setLayoutHeight(wrapContent);
        builder.setOptionA(false);
        builder.setOptionB(false);
        builder.setOptionC(false);

        ActionLambda params = (ActionLambda) builder.result;
        CalendarUtils.requireNonNull(params);
        return params;
      }
      // Kind 6 uses 80 percent height, full width, weights of 1.0 horizontal and 0.4 vertical,
      // flagsTertiary, match-parent for width and height, and options off.
      case 6: {
        BotFileUploadClickListener owner = (BotFileUploadClickListener) holder;
        DisplayMetrics dm = (DisplayMetrics) context.get();
        owner.getClass();

        LayoutParamsBuilder builder = ActionLambda.create();
        builder.setMaxHeight((int) ((double) dm.heightPixels * 0.8));
        builder.setMaxWidth(dm.widthPixels);
        builder.setHorizontalWeight(scaleFull);
        builder.setVerticalWeight(0.4F);

        ((ActionLambda) builder.result).getClass();

        ((ActionLambda) builder.result).getClass();

        builder.setGravity(gravityCenter);
        builder.setFlags(flagsTertiary);
        builder.setLayoutWidth(matchParent);
        builder.setLayoutHeight(matchParent);
        builder.setOptionA(false);
        builder.setOptionB(false);
        builder.setOptionC(false);

        ActionLambda params = (ActionLambda) builder.result;
        CalendarUtils.requireNonNull(params);
        return params;
      }
      // Kind 7 sizes like kind 3, with 80 percent height, 70 percent width and horizontal weight
      // 0.6. It differs in vertical weight 0.9, flagsTertiary, match-parent width and wrap-content
      // height.
      case 7: {
        BotFileUploadClickListener owner = (BotFileUploadClickListener) holder;
        DisplayMetrics dm = (DisplayMetrics) context.get();
        owner.getClass();

        LayoutParamsBuilder builder = ActionLambda.create();
        builder.setMaxHeight((int) ((double) dm.heightPixels * 0.8));
        builder.setMaxWidth((int) ((float) dm.widthPixels * 0.7F));
        builder.setHorizontalWeight(scaleMedium);

        ((ActionLambda) builder.result).getClass();

        builder.setVerticalWeight(scaleWide);

        ((ActionLambda) builder.result).getClass();

        builder.setGravity(gravityCenter);
        builder.setFlags(flagsTertiary);
        builder.setLayoutWidth(matchParent);
        builder.setLayoutHeight(wrapContent);
        builder.setOptionA(false);
        builder.setOptionB(false);
        builder.setOptionC(false);

        ActionLambda params = (ActionLambda) builder.result;
        CalendarUtils.requireNonNull(params);
        return params;
      }
      // Handles kind 8 and any unlisted value, including 4 if this method is called directly; the
      // settings equal kind 5.
      default: {
        BotFileUploadClickListener owner = (BotFileUploadClickListener) holder;
        DisplayMetrics dm = (DisplayMetrics) context.get();
        owner.getClass();

        LayoutParamsBuilder builder = ActionLambda.create();
        builder.setMaxHeight((int) ((float) dm.heightPixels * 0.9F));
        builder.setMaxWidth((int) ((float) dm.widthPixels * scaleWide));
        builder.setVerticalWeight(scaleLarge);
        builder.setHorizontalWeight(scaleLarge);
        builder.setGravity(gravityCenter);
        builder.setFlags(flagsTertiary);
        builder.setLayoutWidth(wrapContent);
        builder.setLayoutHeight(wrapContent);
        builder.setOptionA(false);
        builder.setOptionB(false);
        builder.setOptionC(false);

        ActionLambda params = (ActionLambda) builder.result;
        CalendarUtils.requireNonNull(params);
        return params;
      }
    }
  }

  @Override
  public final Object get() {
    int kind = this.kind;
    Provider provider = this.context;
    Object holder = this.holder;
    // Every layout kind delegates to createLayoutParams, which switches on the same field again;
    // only 4 and the default are handled here.
    switch (kind) {
      case 0:
        return this.createLayoutParams();
      case 1:
        return this.createLayoutParams();
      case 2:
        return this.createLayoutParams();
      case 3:
        return this.createLayoutParams();
      // Kind 4 fills a fresh DisplayMetrics from the window service's default display on each
      // call, the type the layout kinds expect from their context.
      case 4: {
        BotFileUploadClickListener owner = (BotFileUploadClickListener) holder;
        Application application = (Application) provider.get();
        owner.getClass();
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) application.getSystemService("window"))
            .getDefaultDisplay()
            .getMetrics(metrics);
        return metrics;
      }
      case 5:
        return this.createLayoutParams();
      case 6:
        return this.createLayoutParams();
      case 7:
        return this.createLayoutParams();
      case 8:
        return this.createLayoutParams();
      // Any kind outside 0 to 8, negatives included, returns the RequestManager that Glide.with
      // gives for the application; holder must be an AddressFormatter here.
      default: {
        AddressFormatter owner = (AddressFormatter) holder;
        Application application = (Application) provider.get();
        owner.getClass();
        RequestManager requestManager = Glide.with(application);
        CalendarUtils.requireNonNull(requestManager);
        return requestManager;
      }
    }
  }
}
