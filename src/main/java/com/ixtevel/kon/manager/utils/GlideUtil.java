/*
 * Loads remote images into ImageViews through Glide. Each loader picks a fallback drawable for the
 * loading and error states, and avatar loaders add a circular crop. The loaders that reach Glide
 * skip the request when the activity is finishing. The two transform overloads return lazily built
 * shared instances that the requests reuse. Contact loaders look up the signed-in user's profile
 * and the Contact row stored locally for a phone number, then pick a drawable family by whether
 * the contact's two-way flag is 1. Some loaders fill an empty URL from that stored data, and one
 * returns the URL it settled on.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;
import com.ixtevel.kon.manager.utils.glide.GlideRoundTransform;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;

public class GlideUtil {

    /**
     * Shared circle crop, created on the first call to transform(Context) and reused by every
     * circular avatar request afterwards.
     */
    private static GlideCircleTransform circleTransform;
    /**
     * Shared rounded-corner transform, created on the first call to transform(Context, int) and
     * kept from then on.
     */
    private static GlideRoundTransform roundTransform;

    /**
     * Builds the circle transform from the given context only when none exists yet; later calls
     * return the same instance and do not use their context argument.
     */
    public static GlideCircleTransform transform(Context context) {
        if (circleTransform == null) {
            circleTransform = new GlideCircleTransform(context);
        }
        return circleTransform;
    }

    /**
     * Same lazy pattern as the circle overload: the first call's context and radius build the
     * instance, and later calls return that instance whatever radius they pass.
     */
    public static GlideRoundTransform transform(Context context, int radius) {
        if (roundTransform == null) {
            roundTransform = new GlideRoundTransform(context, radius);
        }
        return roundTransform;
    }

    /**
     * Loads a logo with rounded corners, using the logo drawable both while loading and when the
     * load fails. Because the request is started with the activity, it is bound to that activity's
     * lifecycle.
     */
    public static void loadLogo(Context context, Activity activity, String url, ImageView imageView, int radius) {
        // A finishing activity gets no request at all, so the view keeps whatever it showed
        // before.
        if (!activity.isFinishing()) {
            Glide
                    .with(activity)
                    .load(url)
                    .error(R.drawable.versiondistinction_logo)
                    .placeholder(R.drawable.versiondistinction_logo)
                    .transform(new BitmapTransformation[]{transform(context, radius)})
                    .into(imageView);
        }
    }

    /**
     * 加载头像
     *
     * @param url
     * @param imageView
     */
    @Deprecated
    public static void loadHeadShot(Context context, Activity activity, String url, ImageView imageView) {
        // Circle-cropped avatar with the default user drawable; the separate context only feeds
        // the shared transform, while the request itself is started with the activity.
        if (!activity.isFinishing()) {
            Glide
                    .with(activity)
                    .load(url)
                    .error(R.drawable.ic_default_user)
                    .placeholder(R.drawable.ic_default_user)
                    .transform(new BitmapTransformation[]{transform(context)})
                    .into(imageView);
        }

    }

    /**
     * 加载头像
     *
     * @param url
     * @param imageView
     */
    public static void loadHeadShot(Activity activity, String url, ImageView imageView) {
        // Same as the variant above, but the transform's context comes from the activity's
        // application context, so callers pass only the activity.
        if (!activity.isFinishing()) {
            Glide
                    .with(activity)
                    .load(url)
                    .error(R.drawable.ic_default_user)
                    .placeholder(R.drawable.ic_default_user)
                    .transform(new BitmapTransformation[]{transform(activity.getApplicationContext())})
                    .into(imageView);
        }

    }

    /**
     * 加载头像
     *
     * @param url
     * @param imageView
     */
    public static void loadHeadShot(Activity activity, int defaultPic, String url, ImageView imageView) {
        // Lets the caller choose the drawable shown while loading and on error, for example a
        // role-specific head instead of the default user image.
        if (!activity.isFinishing()) {
            Glide
                    .with(activity)
                    .load(url)
                    .error(defaultPic)
                    .placeholder(defaultPic)
                    .transform(new BitmapTransformation[]{transform(activity.getApplicationContext())})
                    .into(imageView);
        }

    }

    /**
     * Plain load with no transform: the image is shown as decoded, with the default background
     * drawable covering loading and failure.
     */
    public static void load(Activity activity, String url, ImageView imageView) {
        if (!activity.isFinishing()) {
            Glide.with(activity)
                    .load(url)
                    .error(R.drawable.pic_default_bg)
                    .placeholder(R.drawable.pic_default_bg)
                    .into(imageView);
        }
    }

    /**
     * Delivers the result to a caller-supplied target instead of an ImageView, with no
     * placeholder, error drawable or transform, so the target decides how the drawable is shown.
     */
    public static void load(Activity activity, String url, GlideDrawableImageViewTarget target) {
        if (!activity.isFinishing()) {
            Glide.with(activity)
                    .load(url)
                    .into(target);
        }
    }

    /**
     * 加载提货人头像
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadPickupIcon(Context context, Activity activity, String url, ImageView imageView) {
        // Pickup-person avatar: circle crop with the pickup head drawable as both placeholder and
        // error image.
        if (!activity.isFinishing()) {
            Glide
                    .with(activity)
                    .load(url)
                    .error(R.drawable.task_pickup_head)
                    .placeholder(R.drawable.task_pickup_head)
                    .transform(new BitmapTransformation[]{transform(context)})
                    .into(imageView);
        }

    }

    /**
     * 加载提货人头像
     *
     * @param url
     * @param imageView
     */
    public static void loadPickupIcon(Activity activity, String url, ImageView imageView) {
        // Supplies the application context for the transform and delegates, so both pickup
        // overloads share one code path.
        loadPickupIcon(activity.getApplicationContext(), activity, url, imageView);
    }

    /**
     * 加载送货人头像
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadDeliveryIcon(Context context, Activity activity, String url, ImageView imageView) {
        // Delivery-person avatar, built the same way as the pickup loader but with the delivery
        // head drawable.
        if (!activity.isFinishing()) {
            Glide
                    .with(activity)
                    .load(url)
                    .error(R.drawable.task_delivery_head)
                    .placeholder(R.drawable.task_delivery_head)
                    .transform(new BitmapTransformation[]{transform(context)})
                    .into(imageView);
        }
    }

    /**
     * 加载送货人头像
     *
     * @param url
     * @param imageView
     */
    public static void loadDeliveryIcon(Activity activity, String url, ImageView imageView) {
        // Delegates with the application context, as the pickup wrapper does.
        loadDeliveryIcon(activity.getApplicationContext(), activity, url, imageView);
    }

    /**
     * 加载司机头像
     *
     * @param url
     * @param imageView
     */
    public static void loadDriverIcon(Activity activity, String url, ImageView imageView) {
        // A URL that StringUtil.isNull rejects sets the default driver head directly, without
        // Glide and without the finishing check. Any other URL gets a circle-cropped load, but
        // only for a live activity.
        if (StringUtil.isNull(url)) {
            imageView.setImageResource(R.drawable.default_driver_head);
        } else {
            if (!activity.isFinishing()) {
                Glide
                        .with(activity)
                        .load(url)
                        .error(R.drawable.default_driver_head)
                        .placeholder(R.drawable.default_driver_head)
                        .transform(new BitmapTransformation[]{transform(activity.getApplicationContext())})
                        .into(imageView);
            }
        }

    }

    /**
     * 加载共享给的运输职员头像
     *
     * @param url
     * @param imageView
     */
    public static void loadEmployee(Activity activity, String url, ImageView imageView) {
        // Same empty-URL shortcut as the driver loader, with the shared-employee head; because of
        // the else-if, a finishing activity with a real URL leaves the view untouched.
        if (StringUtil.isNull(url)) {
            imageView.setImageResource(R.drawable.task_share_head_1);
        } else if (!activity.isFinishing()) {
            Glide
                    .with(activity)
                    .load(url)
                    .error(R.drawable.task_share_head_1)
                    .placeholder(R.drawable.task_share_head_1)
                    .transform(new BitmapTransformation[]{transform(activity.getApplicationContext())})
                    .into(imageView);
        }
    }

    /**
     * 加载承运人头像
     *
     * @param url
     * @param imageView
     */
    public static void loadCarrierIcon(Activity activity, String url, ImageView imageView) {
        // Carrier avatar, following the driver loader's pattern with the carrier head drawable.
        if (StringUtil.isNull(url)) {
            imageView.setImageResource(R.drawable.default_carrier_head);
        } else {
            if (!activity.isFinishing()) {
                Glide
                        .with(activity)
                        .load(url)
                        .error(R.drawable.default_carrier_head)
                        .placeholder(R.drawable.default_carrier_head)
                        .transform(new BitmapTransformation[]{transform(activity.getApplicationContext())})
                        .into(imageView);
            }
        }
    }

    /**
     * 加载联系人头像
     *
     * @param url
     * @param imageView
     */
    public static String loadContactIcon(Activity activity, String url, ImageView imageView, String phone) {
        // With an empty phone nothing is loaded, the view is left as it was, and null is returned.
        if (!StringUtil.isNull(phone)) {
            Context context = activity.getApplicationContext();
            Profile profile = UserProfileUtil.readUserProfile(context);
            // When the phone matches the signed-in user's mobile, the avatar comes from the saved
            // profile's thumbnail and replaces the passed URL.
            if (phone.equals(profile.getMobile())) {
                // 本人
                if (!activity.isFinishing()) {
                    // Without a profile photo nothing is loaded and the view keeps its previous
                    // image. In that case, and when the activity is finishing, the returned URL is
                    // the one the caller passed in.
                    if (null != profile.getPhoto()) {
                        url = profile.getPhoto().getUrls().getThumb();
                        Glide
                                .with(activity)
                                .load(url)
                                .error(R.drawable.contact_bg_3_1)
                                .placeholder(R.drawable.contact_bg_3_1)
                                .transform(new BitmapTransformation[]{transform(context)})
                                .into(imageView);
                    }
                }
            } else {
                // 非本人
                long accountId = GetTokenUtil.getUserId(context);
                // Anyone else is looked up in the local database by phone and the signed-in
                // account id; the row may be missing.
                Contact contact = DBManager.getContact(phone, accountId);
                // A caller-supplied URL wins, and the stored avatar URL is used only when none was
                // passed. Example: url "" with a stored avatar "a.png" loads and returns "a.png".
                if (StringUtil.isNull(url) && null != contact) {
                    url = contact.getAvatar_url();
                }
                // A stored contact whose two-way flag is 1 gets the contact_bg_3_1 fallback; any
                // other flag value, or no stored contact, uses contact_bg_4_1 below.
                if (null != contact && 1 == contact.getIs_two_way()) {
                    if (!activity.isFinishing()) {
                        Glide
                                .with(activity)
                                .load(url)
                                .error(R.drawable.contact_bg_3_1)
                                .placeholder(R.drawable.contact_bg_3_1)
                                .transform(new BitmapTransformation[]{transform(context)})
                                .into(imageView);
                    }
                } else {
                    if (!activity.isFinishing()) {
                        Glide
                                .with(activity)
                                .load(url)
                                .error(R.drawable.contact_bg_4_1)
                                .placeholder(R.drawable.contact_bg_4_1)
                                .transform(new BitmapTransformation[]{transform(context)})
                                .into(imageView);
                    }
                }
            }
        }
        // Returns the URL chosen above (profile thumbnail, stored avatar or the argument) whenever
        // a phone was given, and null otherwise.
        return StringUtil.isNull(phone) ? null : url;
    }

    /**
     * 加载自动通讯录头像
     *
     * @param context
     * @param imageView
     */
    public static void loadInputContactIcon(Activity context, ImageView imageView, String phone) {
        // Anything NumberUtil does not accept as a mobile number hides the view (see the final
        // else).
        if (NumberUtil.isMobileNumber(phone)) {
            Context mContext = context.getApplicationContext();
            Profile profile = UserProfileUtil.readUserProfile(context.getApplicationContext());
            // For the signed-in user the view is made visible before the finishing check, so it
            // stays visible even when no load starts. A missing profile photo passes null as the
            // model.
            if (phone.equals(profile.getMobile())) {
                // 本人
                imageView.setVisibility(View.VISIBLE);
                if (!context.isFinishing()) {
                    Glide
                            .with(context)
                            .load(null != profile.getPhoto() ? profile.getPhoto().getUrls().getThumb() : null)
                            .error(R.drawable.contact_bg_3_1)
                            .placeholder(R.drawable.contact_bg_3_1)
                            .transform(new BitmapTransformation[]{transform(mContext)})
                            .into(imageView);
                }
            } else {
                // 非本人
                long accountId = GetTokenUtil.getUserId(mContext);
                Contact contact = DBManager.getContact(phone, accountId);
                // A locally stored contact always makes the view visible and always loads its
                // stored avatar URL; the two-way flag only picks the fallback drawable.
                if (null != contact) {
                    if (1 == contact.getIs_two_way()) {
                        imageView.setVisibility(View.VISIBLE);
                        if (!context.isFinishing()) {
                            Glide
                                    .with(context)
                                    .load(contact.getAvatar_url())
                                    .error(R.drawable.contact_bg_3_1)
                                    .placeholder(R.drawable.contact_bg_3_1)
                                    .transform(new BitmapTransformation[]{transform(mContext)})
                                    .into(imageView);
                        }
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                        if (!context.isFinishing()) {
                            Glide
                                    .with(context)
                                    .load(contact.getAvatar_url())
                                    .error(R.drawable.contact_bg_4_1)
                                    .placeholder(R.drawable.contact_bg_4_1)
                                    .transform(new BitmapTransformation[]{transform(mContext)})
                                    .into(imageView);
                        }
                    }
                } else {
                    // A valid number that is neither the user's nor in the local contacts hides
                    // the avatar entirely.
                    imageView.setVisibility(View.GONE);
                }
            }
        } else {
            imageView.setVisibility(View.GONE);
        }

    }

    /**
     * Works like the non-self branch of loadContactIcon, but the caller passes the Contact, so no
     * database lookup happens. An empty URL is filled from the contact, and the two-way flag picks
     * contact_bg_3_1 or contact_bg_4_1.
     */
    public static void loadDefaultOtherContactIcon(Activity context, String url, ImageView imageView, Contact contact) {
        Context mContext = context.getApplicationContext();
        if (null != contact) {
            if (StringUtil.isNull(url) && null != contact) {
                url = contact.getAvatar_url();
            }
            if (1 == contact.getIs_two_way()) {
                if (!context.isFinishing()) {
                    Glide
                            .with(context)
                            .load(url)
                            .error(R.drawable.contact_bg_3_1)
                            .placeholder(R.drawable.contact_bg_3_1)
                            .transform(new BitmapTransformation[]{transform(mContext)})
                            .into(imageView);
                }
            } else {
                if (!context.isFinishing()) {
                    Glide
                            .with(context)
                            .load(url)
                            .error(R.drawable.contact_bg_4_1)
                            .placeholder(R.drawable.contact_bg_4_1)
                            .transform(new BitmapTransformation[]{transform(mContext)})
                            .into(imageView);
                }
            }
        } else {
            // Without a contact, the given URL is loaded as-is with the contact_bg_4_1 fallback,
            // the same as the one-way case.
            if (!context.isFinishing()) {
                Glide
                        .with(context)
                        .load(url)
                        .error(R.drawable.contact_bg_4_1)
                        .placeholder(R.drawable.contact_bg_4_1)
                        .transform(new BitmapTransformation[]{transform(mContext)})
                        .into(imageView);
            }
        }
    }

    /**
     * Shows the avatar inside a styled ring: the view's background carries the two-way or one-way
     * styling, and the circle-cropped image sits on top, inset by padding.
     */
    public static void loadOtherContactIcon(Activity context, String url, ImageView imageView, Contact contact) {
        Context mContext = context.getApplicationContext();
        // A 5 dp inset on every side, converted through DensityUtil, leaves a band of the
        // background visible around the image.
        imageView.setPadding(
                DensityUtil.dip2px(mContext, 5.0F),
                DensityUtil.dip2px(mContext, 5.0F),
                DensityUtil.dip2px(mContext, 5.0F),
                DensityUtil.dip2px(mContext, 5.0F));

        if (null != contact) {
            if (StringUtil.isNull(url) && null != contact) {
                url = contact.getAvatar_url();
            }
            // Two-way contacts get the contact_bg_3 background. The blank shape used as
            // placeholder and error image keeps that background in view when no photo loads.
            if (1 == contact.getIs_two_way()) {
                imageView.setBackgroundResource(R.drawable.contact_bg_3);
                if (!context.isFinishing()) {
                    Glide
                            .with(context)
                            .load(url)
                            .error(R.drawable.shape_blank)
                            .placeholder(R.drawable.shape_blank)
                            .transform(new BitmapTransformation[]{transform(mContext)})
                            .into(imageView);
                }
            } else {
                // Any flag value other than 1 uses contact_bg_4 as the background.
                imageView.setBackgroundResource(R.drawable.contact_bg_4);
                if (!context.isFinishing()) {
                    Glide
                            .with(context)
                            .load(url)
                            .error(R.drawable.shape_blank)
                            .placeholder(R.drawable.shape_blank)
                            .transform(new BitmapTransformation[]{transform(mContext)})
                            .into(imageView);
                }
            }
        } else {
            // A missing contact is styled like a one-way contact, with contact_bg_4.
            imageView.setBackgroundResource(R.drawable.contact_bg_4);
            if (!context.isFinishing()) {
                Glide
                        .with(context)
                        .load(url)
                        .error(R.drawable.shape_blank)
                        .placeholder(R.drawable.shape_blank)
                        .transform(new BitmapTransformation[]{transform(mContext)})
                        .into(imageView);
            }
        }
    }

}
