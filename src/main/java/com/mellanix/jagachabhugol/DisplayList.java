/*
 * Lists the entry names of one category and opens DisplayListInDetails for the entry that is
 * tapped. onCreate reads the category position from the intent and shows its title in a custom
 * action bar view. It fills a ListView through ItemListAdapter with names from DbHelper, and
 * starts loading a native banner ad and an interstitial ad. Every fifth tap goes through the
 * interstitial when one is loaded, and the detail screen opens once that ad is dismissed; other
 * taps open the detail screen directly. showNativeBanner fills the banner layout after its ad
 * loads, and onDestroy destroys both ads.
 */
package com.mellanix.jagachabhugol;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

public class DisplayList extends androidx.appcompat.app.AppCompatActivity {
    /**
     * clickCount counts list taps since the last reset and decides when the interstitial is tried.
     */
    int position, clickCount;
    DbHelper dbHelper;
    ArrayList<String> names;
    ListView listView;
    InterstitialAd interstitialAd;
    private NativeBannerAd bannerAd;
    private NativeAdLayout adContainer;
    private LinearLayout bannerView;
    /**
     * Titles indexed by the category position from the intent, so that position must lie between 0
     * and 11.
     */
    String[] sectionTitles = { "सामान्य परिचय","सूर्यमाला", "ग्रहण आणि ग्रहणाचे प्रकार", "भौगोलिक माहिती","खंड","जगातील देश (लोकसंख्येनुसार)","जगातील नद्या","जगातील पर्वतरांगा","जगातील प्रमुख शहरे","हवामान ","जागतिक वारसास्थाने","\u0907\u0924\u0930 \u0905\u0945\u092a"};
    /**
     * Runs once the ad has loaded. It inflates the banner layout, fills its labels and
     * call-to-action text from the ad, and registers the layout so that taps on the call-to-action
     * button reach the ad.
     */
    private void showNativeBanner(NativeBannerAd bannerAd) {
        // Clears any earlier view registration before this layout is registered at the end of the
        // method.
        bannerAd.unregisterView();

         adContainer = findViewById(R.id.native_banner_ad_container);
         // Inflated with attachToRoot false so that the addView on the next line attaches it
         // exactly once.
         bannerView = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.native_banner_ad_layout, adContainer, false);
         adContainer.addView(bannerView);

        RelativeLayout adChoicesContainer = bannerView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), bannerAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        TextView nativeAdTitle = bannerView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = bannerView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = bannerView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = bannerView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = bannerView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(bannerAd.getAdCallToAction());
        // INVISIBLE, not GONE, keeps the button's space in the layout when the ad has no call to
        // action.
        nativeAdCallToAction.setVisibility(
                bannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(bannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(bannerAd.getAdSocialContext());
        sponsoredLabel.setText(bannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // Only the call-to-action button is passed as clickable; the icon view is given to the ad
        // as its icon.
        bannerAd.registerViewForInteraction(
                bannerView, nativeAdIcon,clickableViews);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_list);
        Bundle bundle = getIntent().getExtras();
        // Zero-based category position; a missing key gives 0.
        position = bundle.getInt("position1");
        // setDisplayOptions replaces every other option, so the custom view set next is what the
        // bar shows.
        getSupportActionBar().setDisplayOptions(androidx.appcompat.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.abs_layout);
        // Change the title text
        AppCompatTextView tvTitle = findViewById(R.id.tvTitle);
        // tvTitle is found by findViewById only because setCustomView has just put abs_layout into
        // the window.
        tvTitle.setText(sectionTitles[position]);
        dbHelper = new DbHelper(this);
        // DbHelper is queried with position+1, so position 0 reads category 1.
        names = dbHelper.getNames(position+1);
        bannerAd = new NativeBannerAd(getApplicationContext(), "YOUR_NATIVE_BANNER_AD_PLACEMENT_ID");
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad other than the one held in bannerAd.
                if (bannerAd == null || bannerAd != ad) {
                    return;
                }
                showNativeBanner(bannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        bannerAd.setAdListener(nativeAdListener);
        // Load Ad
        bannerAd.loadAd();

        // Loading starts at once so the ad may be ready by the fifth tap.
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_AD_PLACEMENT_ID");
        // Load ad
        interstitialAd.loadAd();
        listView = findViewById(R.id.listView);
        ItemListAdapter listAdapter = new ItemListAdapter(DisplayList.this,names);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // Taps 1 to 4 open details directly. Tap 5 resets the count to 0 and either shows
                // the interstitial or, when none is loaded, opens the details at once.
                clickCount++;
                if (clickCount==5){
                    if (interstitialAd.isAdLoaded()){
                        interstitialAd.show();
                        clickCount=0;
                    } else {
                        clickCount=0;
                        Intent intent = new Intent(DisplayList.this,DisplayListInDetails.class);
                        intent.putExtra("position1", position);
                        intent.putExtra("position2",i);
                        intent.putExtra("name",names.get(i));
                        startActivity(intent);
                    }
                    // Set again on each fifth tap so the dismiss handler captures this tap's index
                    // i; on dismissal it opens that entry and starts loading the next
                    // interstitial.
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            // Interstitial displayed callback
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Interstitial dismissed callback
                            Intent intent = new Intent(DisplayList.this,DisplayListInDetails.class);
                            intent.putExtra("position1", position);
                            intent.putExtra("position2",i);
                            intent.putExtra("name",names.get(i));
                            startActivity(intent);
                            interstitialAd.loadAd();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Ad error callback
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Interstitial ad is loaded and ready to be displayed
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Ad clicked callback
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Ad impression logged callback
                        }
                    });
                }else{
                    Intent intent = new Intent(DisplayList.this,DisplayListInDetails.class);
                    intent.putExtra("position1", position);
                    intent.putExtra("position2",i);
                    intent.putExtra("name",names.get(i));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Both ads are created in onCreate, so neither field is null here.
        bannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
