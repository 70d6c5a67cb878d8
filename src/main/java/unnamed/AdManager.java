/*
 * Loads and shows interstitial, banner and native ads. Each format walks a waterfall of three ad
 * unit ids read from remote config: high, medium, then plain. A per-format retry counter picks the
 * tier, and each failure callback increments it and calls the loader again. Interstitial progress
 * lives in interstitialState, and showInterstitial shows a loaded ad only once
 * adConfig.nextShowTime has passed; dismissal pushes that time forward by interstitialDelay.
 * Banners need initBanner first, since loadBanner uses the container and view it sets up.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.es.sunsetphotoeditor.R;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Date;

public class AdManager extends Application {

    /**
     * Set by getInstance; the static interstitialAd and interstitialShowing are shared by every
     * AdManager, however it was created.
     */
    public static AdManager instance;
    public static InterstitialAd interstitialAd;
    public String currentBannerId, currentNativeId, currentInterstitialId;
    public FrameLayout adContainer, nativeContainer;
    public BannerAdView bannerView;
    public AdConfig adConfig;
    public NativeAd nativeAdHolder;
    /**
     * interstitialState: 0 idle or spent, 3 request in flight, 1 ad loaded, 2 load failed with no
     * case left to retry. Each retry counter indexes the tier: 0 high, 1 medium, 2 plain; 3 means
     * the tiers are used up.
     */
    public int interstitialState = 0, interstitialRetry = 0, bannerRetry = 0, nativeRetry = 0;
    public static boolean interstitialShowing;
    /**
     * Field initializers run in declaration order, so remoteConfig is set before the ad unit ids
     * below are read from it, and all of them run before the constructor body.
     */
    public RemoteConfig remoteConfig = RemoteConfig.getInstance();

    public String interstitialHighId = remoteConfig.getString("adm_inter_high");
    public String interstitialMedId = remoteConfig.getString("adm_inter_med");
    public String interstitialId = remoteConfig.getString("adm_inter");

    public String bannerHighId = remoteConfig.getString("adm_banner_high");
    public String bannerMedId = remoteConfig.getString("adm_banner_med");
    public String bannerId = remoteConfig.getString("adm_banner");

    public String nativeHighId = remoteConfig.getString("adm_native_high");
    public String nativeMedId = remoteConfig.getString("adm_native_med");
    public String nativeId = remoteConfig.getString("adm_native");

    /**
     * Milliseconds, since it is added to Date.getTime() when an interstitial is dismissed.
     */
    public Long interstitialDelay;

    /**
     * Lazily creates the shared instance; synchronized so two threads can't both see null and
     * build two.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public AdManager() {
        // Active config value first, then the default value, else 0
        ConfigParameterHandler handler = remoteConfig.parameterHandler;
        Long activeValue = ConfigParameterHandler.getLong(handler.activeConfigs, "adm_inter_delay");
        long delay;
        if (activeValue != null) {
            // Listeners are told only when the active value is used, not on the default or missing
            // paths.
            handler.notifyListeners("adm_inter_delay", ConfigParameterHandler.getConfigs(handler.activeConfigs));
            delay = activeValue;
        } else {
            Long defaultValue = ConfigParameterHandler.getLong(handler.defaultConfigs, "adm_inter_delay");
            if (defaultValue != null) {
                delay = defaultValue;
            } else {
                ConfigParameterHandler.logMissingValue("adm_inter_delay", "Long");
                delay = 0L;
            }
        }
        interstitialDelay = delay;
        interstitialShowing = false;
        adConfig = AdConfig.DEFAULT;
    }

    /**
     * A loaded ad is kept, and a request in flight is left to its callback. Any other state resets
     * the waterfall to the high tier and requests again.
     */
    public void maybeLoadInterstitial(final Activity context) {
        if (interstitialState != 1 && interstitialState != 3) {
            // This is the only place the interstitial retry counter goes back to 0, so it is also
            // how that waterfall restarts after its last failure.
            interstitialRetry = 0;
            interstitialState = 0;
            loadInterstitial(context);
        }
    }

    /**
     * Picks the ad unit id from interstitialRetry and sends a request only in state 0, so callers
     * must reset the state first, as maybeLoadInterstitial and the failure callback do.
     */
    public void loadInterstitial(final Activity ctx) {
        switch (interstitialRetry) {
            case 0:
                currentInterstitialId = interstitialHighId;
                break;

            case 1:
                currentInterstitialId = interstitialMedId;
                break;

            case 2:
                currentInterstitialId = interstitialId;
                break;

            // Retry 3 keeps the id from the previous call, which is the plain tier.
            default:
                break;
        }

        if (interstitialState == 0) {

            AdRequest adRequest = new AdRequest(new AdRequest.Builder());

            // Marked before the request goes out, so a maybeLoadInterstitial call in the meantime
            // won't start a second one.
            interstitialState = 3; // loading

            com.google.android.gms.internal.ads.g0.a().b(ctx, null, null);
            InterstitialAd.load(ctx, currentInterstitialId, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(Object ad) {
                            interstitialAd = (InterstitialAd) ad;
                            interstitialState = 1; // loaded
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            interstitialState = 2; // failed
                            // Trace: high fails, so retry 1 loads medium; that fails, so retry 2
                            // loads plain; that fails, so retry 3 requests plain once more; a
                            // failure at 3 matches no case and leaves the state at 2.
                            switch (interstitialRetry) {
                                case 0:
                                    // The state must be 0 again, or the recursive loadInterstitial
                                    // would skip the request.
                                    interstitialState = 0;
                                    interstitialRetry++;
                                    loadInterstitial(ctx);
                                    break;
                                case 1:
                                    interstitialState = 0;
                                    interstitialRetry++;
                                    loadInterstitial(ctx);
                                    break;
                                case 2:
                                    interstitialState = 0;
                                    interstitialRetry++;
                                    loadInterstitial(ctx);
                                    break;

                            }
                        }
                    });
        }
    }

    /**
     * Needs adContainer and bannerView from initBanner; bannerRetry picks the tier just as for
     * interstitials.
     */
    public final void loadBanner(final Activity activity) {
        switch (bannerRetry) {
            case 0:
                currentBannerId = bannerHighId;
                break;

            case 1:
                currentBannerId = bannerMedId;
                break;

            case 2:
                currentBannerId = bannerId;

                break;
            default:
                break;
        }
        if (bannerRetry > 0) {
            // The SDK takes one ad unit id per view, so a retry loads into a new view.
            adContainer.removeView(bannerView);
            bannerView = new BannerAdView(activity);
            adContainer.addView(bannerView);
        }
        bannerView.setAdUnitId(currentBannerId);

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // Screen width in dp; for example, 1080 px at density 2.75 gives 392.
        int adWidth = (int) ((((float) outMetrics.widthPixels) / density));
        AdSize adSize = AdSize.i;
        Handler mainHandler = HandlerHolder.mainHandler;
        Context context = activity.getApplicationContext() != null ? activity.getApplicationContext()
                : activity;
        Resources resources = context.getResources();
        // -1 marks a screen height that couldn't be read from resources.
        int maxHeight = -1;
        if (resources != null) {
            maxHeight = resources.getDisplayMetrics() != null && resources.getConfiguration() != null ?
                    Math.round(resources.getDisplayMetrics().heightPixels / resources.getDisplayMetrics().density) : -1;
        }
        if (maxHeight == -1) {
            adSize = AdSize.q;
        } else {
            // Adaptive height from the width, capped at 15% of the screen height (max 90, min 50)
            maxHeight = Math.min(90, Math.round(0.15f * (float) maxHeight));
            // Height steps by width band. For example, width 392 dp falls to the last band:
            // round(392 / 320 * 50) = 61. On an 851 dp screen the cap is min(90, round(127.65)) =
            // 90, so the height stays 61 after the floor of 50.
            int adHeight = Math.max(Math.min(adWidth > 655 ? Math.round((((float) adWidth) / 728.0f) * 90.0f)
                    : (adWidth > 632 ? 81 : (adWidth > 526 ? Math.round((((float) adWidth) / 468.0f) * 60.0f)
                    : (adWidth > 432 ? 68 : Math.round((((float) adWidth) / 320.0f) * 50.0f)))), maxHeight), 50);
            adSize = new AdSize(adWidth, adHeight);
        }
        adSize.d = true;
        bannerView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        bannerView.loadAd(adRequest);


        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // As with interstitials, the plain tier is requested twice, each retry in a fresh
                // view, and a failure at retry 3 matches no case and stops.
                switch (bannerRetry) {
                    case 0:
                        bannerRetry++;
                        loadBanner(activity);
                        break;
                    case 1:
                        bannerRetry++;
                        loadBanner(activity);
                        break;
                    case 2:
                        bannerRetry++;
                        loadBanner(activity);
                        break;
                }
            }

            @Override
            public void e() {

            }
        });

    }

    /**
     * Builds the native ad loader by hand for the id chosen by nativeRetry. Each builder step that
     * throws RemoteException is logged and passed over, so the load still goes ahead.
     */
    public void loadNativeAd(final Activity activity) {
        switch (nativeRetry) {
            case 0:
                currentNativeId = nativeHighId;
                break;

            case 1:
                currentNativeId = nativeMedId;
                break;

            case 2:
                currentNativeId = nativeId;

                break;
            default:
                break;
        }
        String adUnitId = currentNativeId;
        // Throws NullPointerException with this message when activity is null.
        Preconditions.checkNotNull(activity, "context cannot be null");
        AdClientFactory clientFactory = AdClientRegistry.instance.clientFactory;
        AdapterCreator adapterCreator = new AdapterCreator();
        AdLoaderBuilderClient builder = (AdLoaderBuilderClient) new AdLoaderBuilderRequest(clientFactory, activity,
                adUnitId, adapterCreator).create(activity, false);

        NativeAd.OnNativeAdLoadedListener nativeAdListener = new NativeAd.OnNativeAdLoadedListener() {};
        try {
            builder.addNativeAdListener(new NativeAdListenerWrapper(nativeAdListener));
        } catch (RemoteException e) {
            AdLog.warn("Failed to add google native ad listener", e);
        }

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // After the plain tier's repeat, the counter goes back to 0 without reloading, so
                // the next call starts again at the high tier.
                switch (nativeRetry) {
                    case 0:
                        nativeRetry++;
                        loadNativeAd(activity);
                        break;
                    case 1:
                        nativeRetry++;
                        loadNativeAd(activity);
                        break;
                    case 2:
                        nativeRetry++;
                        loadNativeAd(activity);
                        break;
                    default:
                        nativeRetry = 0;
                        break;
                }
            }

            @Override
            public void b() {
            }

            @Override
            public void d() {
            }

            @Override
            public void e() {
            }

            @Override
            public void g() {
            }

            @Override
            public void q() {
            }
        };
        try {
            builder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            AdLog.warn("Failed to set AdListener.", e);
        }

        AdLoader adLoader;
        try {
            adLoader = new AdLoader(activity, builder.buildAdLoader(), AdRequestConverter.INSTANCE);
        } catch (RemoteException e) {
            AdLog.error("Failed to build AdLoader.", e);
            // Falls back to a loader built from a stub, so the code below still has one to call.
            adLoader = new AdLoader(activity, new AdLoaderStub(new EmptyAdLoader()), AdRequestConverter.INSTANCE);
        }
        try {
            builder.setNativeAdOptions(new NativeAdOptionsParcel(4, false, -1, false, 1, null, false, 2));
        } catch (RemoteException e) {
            AdLog.warn("Failed to specify native ad options", e);
        }

        AdRequestDataBuilder requestBuilder = new AdRequestDataBuilder();
        requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequestData requestData = new AdRequestData(requestBuilder);
        try {
            adLoader.loader.loadAd(adLoader.converter.convert(adLoader.context, requestData));
        } catch (RemoteException e) {
            AdLog.error("Failed to load ad.", e);
        }
    }

    /**
     * Must run before loadBanner: it supplies the container and the first view and restarts the
     * banner waterfall.
     */
    public void initBanner(final Activity context) {
        bannerRetry = 0;
        // The layout must contain this view, or addView below throws on null.
        adContainer = context.findViewById(R.id.ad_view_container);
        bannerView = new BannerAdView(context);
        // A retry in loadBanner swaps in a view of its own.
        adContainer.addView(bannerView);
        loadBanner(context);
    }


    public void showInterstitial(final Activity acx) {

        // nextShowTime 0 means no cooldown yet; otherwise shows wait until it passes. For example,
        // with interstitialDelay 30000, a dismissal at time T blocks shows until T + 30000 ms.
        if (adConfig.nextShowTime == 0L || new Date().getTime() > adConfig.nextShowTime) {
            // State 1 is required as well, since interstitialAd is not cleared after use and only
            // the state marks it as spent.
            if (interstitialAd != null && interstitialState == 1) {
                interstitialAd.show(acx);

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Nothing reloads here; the next ad comes only from a later
                        // maybeLoadInterstitial call.
                        interstitialState = 0;
                        interstitialShowing = false;
                        adConfig.nextShowTime = new Date().getTime() + interstitialDelay;

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // The spent ad is dropped, so maybeLoadInterstitial requests another.
                        interstitialState = 0;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        interstitialShowing = true;

                    }
                });
            }
        }
    }

}
