/*
 * Shows the app's home grid, built from twelve drawables, and routes taps to the section screens.
 * onCreate starts the ad SDK, copies the bundled database on first run through prepareDatabase,
 * starts a native banner and an interstitial, and wires up the grid. Tiles 0, 1, 2, 4 and 5 open
 * DisplayListwImages, tile 11 opens a store page, and the other tiles open DisplayList. A click
 * counter puts an interstitial in front of some openings. The options menu adds a favourites
 * button, and the back key asks for confirmation before sending the user to the home screen.
 */
package com.mellanix.jagachabhugol;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {



    DbHelper dbHelper;
    InterstitialAd interstitialAd;
    GridView gridView;
    private NativeBannerAd bannerAd;
    private NativeAdLayout bannerContainer;
    private LinearLayout bannerAdView;

    /**
     * Opens the favourites screen; returning true consumes the click, so onOptionsItemSelected is
     * not called for this item.
     */
    MenuItem.OnMenuItemClickListener favouriteClickListener=new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {

            Intent intent=new Intent(MainActivity.this,FavouriteList.class);
            startActivity(intent);

            return true;
        }
    };



    /**
     * Inflates the native banner layout into native_banner_ad_container and fills it from the
     * loaded ad; each call adds another view rather than replacing the previous one.
     */
    private void showBannerAd(NativeBannerAd ad) {
        // Unregister last ad
        ad.unregisterView();

        // Add the Ad view into the ad container.
        bannerContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        bannerAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, bannerContainer, false);
        bannerContainer.addView(bannerAdView);

        // Create native UI using the ad metadata.
        // setting ad container
        RelativeLayout adChoicesContainer = bannerAdView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), ad, true);
        adChoicesContainer.addView(adChoicesView, 0);
        TextView nativeAdTitle = bannerAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = bannerAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = bannerAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = bannerAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = bannerAdView.findViewById(R.id.native_ad_call_to_action);
        // Setting the Text
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        // INVISIBLE keeps the button's space when the ad has no call to action, so the layout does
        // not shift.
        nativeAdCallToAction.setVisibility(
                ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        sponsoredLabel.setText(ad.getSponsoredTranslation());
        // Only the call-to-action button is clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // Only the call-to-action button is in clickableViews; the icon view receives the ad's
        // icon.
        ad.registerViewForInteraction(
                bannerAdView, nativeAdIconView, clickableViews);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The SDK is initialised before any ad object below is created and loaded.
        AudienceNetworkAds.initialize(this);

        // Show the custom title layout in the action bar
        getSupportActionBar().setDisplayOptions(androidx.appcompat.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.abs_layout);
        // Runs synchronously in onCreate, before the ads and the grid are set up.
        prepareDatabase();
        bannerAd = new NativeBannerAd(getApplicationContext(), "YOUR_NATIVE_BANNER_PLACEMENT_ID");
        bannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Ignores load callbacks for any ad other than the current banner.
                if (bannerAd == null || bannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                showBannerAd(bannerAd);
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
        bannerAd.loadAd();
        interstitialAd=new InterstitialAd(this,"YOUR_MAIN_INTERSTITIAL_PLACEMENT_ID");
        // Loading starts early so an ad can be ready by the fifth tap.
        interstitialAd.loadAd();
        gridView=findViewById(R.id.gridView);
        Animation animation= AnimationUtils.loadAnimation(MainActivity.this,R.anim.grid_item_anim);
        // Each tile's animation starts 0.2 of the animation's duration after the previous column
        // and row.
        GridLayoutAnimationController controller=new GridLayoutAnimationController(animation,.2f,.2f);
        gridView.setLayoutAnimation(controller);

        // imageIds and titles are both indexed by grid position; the adapter receives only the
        // images.
        GridImageAdapter gridViewAdapter=new GridImageAdapter(this,imageIds);
        gridView.setAdapter(gridViewAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Intent intent;
                // Counts taps on every tile, including tile 11; it is reset to 0 only in the
                // fifth-tap branch below.
                clickCount++;
                // The last item opens the developer's store page
                if(position!=11)
                {
                    // Every fifth click shows the interstitial ad if it is ready
                    if (clickCount == 5) {
                        // Example: after four section taps, the fifth shows the interstitial if it
                        // is loaded, and the section then opens from onInterstitialDismissed;
                        // without a loaded ad the section opens at once, and in both cases the
                        // count restarts at 0.
                        if(interstitialAd.isAdLoaded())
                        {
                            interstitialAd.show();
                            clickCount=0;
                        }
                        else
                        {
                            clickCount=0;
                            // Sections 0, 1, 2, 4 and 5 have image lists; the others open the
                            // plain list screen.
                            if (position == 0 || position == 1 || position == 2 || position == 4 || position == 5) {
                                intent=new Intent(MainActivity.this,DisplayListwImages.class);
                                intent.putExtra("position1", position);
                                intent.putExtra("name",titles[position]);
                                startActivity(intent);

                            } else {
                                intent=new Intent(MainActivity.this,DisplayList.class);
                                intent.putExtra("position1", position);
                                intent.putExtra("name",titles[position]);
                                startActivity(intent);

                            }

                        }
                        // Set on each fifth tap after the branch above; position is final so that
                        // this callback can open the tapped tile.
                        interstitialAd.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {

                                Intent intent;
                                if (position == 0 || position == 1 || position == 2 || position == 4 || position == 5) {
                                    intent=new Intent(MainActivity.this,DisplayListwImages.class);
                                    intent.putExtra("position1", position);
                                    intent.putExtra("name",titles[position]);
                                    startActivity(intent);

                                } else {

                                    intent=new Intent(MainActivity.this,DisplayList.class);
                                    intent.putExtra("position1", position);
                                    intent.putExtra("name",titles[position]);
                                    startActivity(intent);
                                }

                                // Starts the next load so that isAdLoaded can be true at a later
                                // fifth tap.
                                interstitialAd.loadAd();


                            }
                        });
                        // Each branch above has already started a screen or the interstitial, and
                        // intent may be unassigned here, so the shared startActivity at the end
                        // must be skipped.
                        return;

                    } else {
                        // On taps other than the fifth, this only builds the intent; it is started
                        // after the if/else.
                        if (position == 0 || position == 1 || position == 2 || position == 4 || position == 5) {
                            intent=new Intent(MainActivity.this,DisplayListwImages.class);
                            intent.putExtra("position1", position);
                            intent.putExtra("name",titles[position]);

                        } else {
                            intent=new Intent(MainActivity.this,DisplayList.class);
                            intent.putExtra("position1", position);
                            intent.putExtra("name",titles[position]);
                        }
                    }
                }
                else {
                    // Tile 11 builds a view intent for a store page instead of a section screen.
                    intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));

                }
                // Starts whichever intent the non-fifth paths built.
                startActivity(intent);
            }
        });


    }

    /**
     * Copies the bundled database from assets only when no file exists at its database path, so
     * later launches reuse the existing copy.
     */
    private void prepareDatabase()
    {
        assetCopier=new AssetCopier(this);
        dbHelper=new DbHelper(this);

        // The name here must match the file name the copier writes; otherwise the copy would run
        // on every launch.
        if(!(getApplicationContext().getDatabasePath("world geography in marathi.sqlite").exists()))
        {
            //---gets the readable database
            dbHelper.getReadableDatabase();


            //---copies the database---
            try {
                if (!assetCopier.copyDatabase() ) return;
            } catch (IOException e) {
                // An IOException from the copy is printed and onCreate goes on.
                e.printStackTrace();
            }
        }

    }
    AssetCopier assetCopier;

   String[] titles={"सामान्य परिचय","सूर्यमाला","ग्रहण आणि ग्रहणाचे प्रकार","भौगोलिक माहिती","खंड",
                            "जगातील देश (लोकसंख्येनुसार)","जगातील नद्या","जगातील पर्वतरांगा","जगातील प्रमुख शहरे","हवामान "
                                ,"जागतिक वारसास्थाने","आमचे इतर अॅप"};
    /**
     * Tile images in grid order; index 11 is the store tile.
     */
    int[] imageIds={R.drawable.im1,R.drawable.im2,R.drawable.im3,R.drawable.im4
                ,R.drawable.im5,R.drawable.im6,R.drawable.im7,R.drawable.im8,R.drawable.im9,R.drawable.im10,
                        R.drawable.im11,R.drawable.im12};

    @Override
    public void onBackPressed() {

        // Back shows a confirmation dialog instead of closing; the negative button has a null
        // listener, so it only dismisses the dialog.
        new AlertDialog.Builder(this).setMessage("आपल्याला हे अॅप बंद करायचे आहे का?")
                .setTitle("जगाचा भूगोल").setIcon(R.mipmap.ic_launcher)
                .setPositiveButton("होय", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Confirming sends a HOME intent, which moves the user to the launcher
                        // without finishing this activity.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }).setNegativeButton("नाही",null).show();

    }

    /**
     * Shared by all grid taps of this activity instance; starts at 0.
     */
    int clickCount;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // An untitled item that shows only the favourites icon, placed in the action bar when
        // there is room.
        menu.add("")
                .setIcon(R.drawable.fav)
                .setOnMenuItemClickListener(favouriteClickListener)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The favourites item does not arrive here, because its own listener returns true.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Releases both ad objects when the activity is destroyed.
        bannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
