/*
 * Shows the item list of one section picked on the main grid, pairing each row's name from
 * DbHelper with a drawable from a resource array chosen by section index. onCreate reads the
 * section index from the "position1" extra, sets the title, loads names and images, starts a
 * native banner and an interstitial, and hands names and images to ImageAdapter. Each row opens
 * DisplayInfoWithImage with the section index, row index and name. A click counter shared by all
 * rows puts an interstitial in front of some of these openings. onDestroy releases the ads and the
 * TypedArray the adapter reads from.
 */
package com.mellanix.jagachabhugol;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class DisplayListwImages  extends AppCompatActivity {


    /**
     * Names of the section's items in display order; a row index into this list is also the index
     * into images and the "position2" value sent to the detail screen.
     */
    ArrayList<String> itemNames;
    /**
     * Section index received from the previous screen; the click handler reaches it as
     * DisplayListwImages.this.position because it declares a local variable with the same name.
     */
    int position;
    /**
     * Row drawables, obtained in onCreate and recycled in onDestroy.
     */
    TypedArray images;
    DbHelper dbHelper;
    /**
     * Resource id of this section's image array, set by the position checks in onCreate before the
     * array is obtained.
     */
    int imageArrayId;
    /**
     * Resource arrays of item images, chosen by grid section in onCreate; each array's order must
     * match the item order returned by getNames for that section.
     */
    int []imageArrayIds={R.array.first,R.array.second,R.array.third,R.array.fourth,R.array.fifth,
                         R.array.sixth,R.array.seventh,R.array.eighth};
    InterstitialAd interstitialAd;


   String[] titles={"सामान्य परिचय","सूर्यमाला","ग्रहण आणि ग्रहणाचे प्रकार","भौगोलिक माहिती","खंड",
                    "जगातील देश (लोकसंख्येनुसार)","जगातील नद्या","जगातील पर्वतरांगा","जगातील प्रमुख शहरे","हवामान "
                       ,"जागतिक वारसास्थाने","इतर अॅप"};

    private NativeBannerAd bannerAd;
    private NativeAdLayout bannerContainer;
    private LinearLayout bannerAdView;
    /**
     * Builds the banner from the loaded ad's text fields and attaches it under
     * native_banner_ad_container; each call adds another inflated view rather than replacing one.
     */
    private void showBannerAd(NativeBannerAd ad) {
        // Unregister last ad
        ad.unregisterView();

        // Add the Ad view into the ad container.
        bannerContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Inflated with attachToRoot false so that the LinearLayout itself is returned for the
        // cast; the next line then adds it explicitly.
        bannerAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, bannerContainer, false);
        bannerContainer.addView(bannerAdView);

        // Create native UI using the ad metadata.
        // setting ad container
        RelativeLayout adChoicesContainer = bannerAdView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), ad, true);
        // Index 0 puts the AdChoices icon first in its container.
        adChoicesContainer.addView(adChoicesView, 0);
        TextView nativeAdTitle = bannerAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = bannerAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = bannerAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = bannerAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = bannerAdView.findViewById(R.id.native_ad_call_to_action);
        // Setting the Text
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        sponsoredLabel.setText(ad.getSponsoredTranslation());
        // Only the call-to-action button is clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // Registers the whole banner with the icon view for the ad's icon; only the views in
        // clickableViews respond to taps.
        ad.registerViewForInteraction(
                bannerAdView, nativeAdIconView, clickableViews);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_listw_images);
        Bundle extras=getIntent().getExtras();
        // getInt returns 0 when the key is absent, which selects the first section.
        position=extras.getInt("position1");
        // Show the custom title layout in the action bar
        getSupportActionBar().setDisplayOptions(androidx.appcompat.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.abs_layout);
        AppCompatTextView textView=findViewById(R.id.tvTitle);
        // titles is indexed by the same section index as the main grid.
        textView.setText(titles[position]);
        dbHelper=new DbHelper(this);
        // The section is passed as index plus one, so grid index 4 asks for getNames(5).
        itemNames=dbHelper.getNames(position+1);
        // Maps section index to image array: sections 0, 1 and 2 use arrays 0 to 2, and sections
        // 4, 5, 7, 8 and 10 use arrays 3 to 7 in that order.
        if(position==0)
        {
            imageArrayId=imageArrayIds[0];
        }
        if(position==1)
        {
            imageArrayId=imageArrayIds[1];
        }
        if(position==2)
        {
            imageArrayId=imageArrayIds[2];
        }
        if(position==4)
        {
            imageArrayId=imageArrayIds[3];
        }
        if(position==5)
        {
            imageArrayId=imageArrayIds[4];
        }
        if(position==7)
        {
            imageArrayId=imageArrayIds[5];
        }
        if(position==8)
        {
            imageArrayId=imageArrayIds[6];
        }
        if(position==10)
        {
            imageArrayId=imageArrayIds[7];
        }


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

                // Ignores callbacks for any ad object other than the current banner, for example
                // when bannerAd was replaced or cleared before the load finished.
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
        // Loading is asynchronous; the banner appears only when onAdLoaded runs.
        bannerAd.loadAd();


        interstitialAd=new InterstitialAd(this,"YOUR_LIST_INTERSTITIAL_PLACEMENT_ID");
        // Loading starts here so the ad may be ready by the time the click counter reaches five.
        interstitialAd.loadAd();

        // Must come after the position checks above, because it reads imageArrayId.
        images=getResources().obtainTypedArray(imageArrayId);
        recyclerView=findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter stores references to this list and TypedArray, so it reads the same objects
        // the activity holds.
        ImageAdapter imageAdapter=new ImageAdapter(this,itemNames,images);
        recyclerView.setAdapter(imageAdapter);

    }

    RecyclerView recyclerView;

    /**
     * Row i binds names.get(i) and images.getDrawable(i); the row count comes from names alone, so
     * the image array needs at least as many entries.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
        ArrayList<String>names;
        TypedArray images;
        /**
         * Counts clicks across all rows, because the holders are inner classes of this adapter and
         * share the field; it starts at 0.
         */
        int clickCount;

        public ImageAdapter(Context context,ArrayList<String>names,TypedArray images){
            this.names=names;
            this.images=images;

        }

        @Override
        public int getItemCount() {

            return names.size();
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            holder.textView.setText(names.get(position));
            // Looks up the drawable by row index, so the order of the resource array must match
            // the order of the names.
            holder.imageView.setImageDrawable(images.getDrawable(position));

        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            // Inflated with attachToRoot false because RecyclerView attaches row views itself.
            View view = inflater.inflate(R.layout.anothercustrow, viewGroup, false);

            // Return a new holder instance
            return new ImageViewHolder(view);
        }
        public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

            ImageView imageView;
            TextView textView;

            public ImageViewHolder(View itemView) {
                super(itemView);
                imageView=itemView.findViewById(R.id.imageView2);
                textView=itemView.findViewById(R.id.text2);
                // The holder handles clicks on its whole row.
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {

                int position;
                // The counter is reset on every fifth click, whether or not an interstitial is shown.
                clickCount++;
                // Every fifth click shows the interstitial ad if it is ready
                if(clickCount==5)
                {
                    // Example: with clickCount at 4, the fifth click shows the interstitial if it
                    // is loaded, and the detail screen then opens only from
                    // onInterstitialDismissed below; if it is not loaded, the detail screen opens
                    // at once.
                    if(interstitialAd.isAdLoaded())
                    {
                        interstitialAd.show();
                        clickCount=0;
                    }
                    else  {
                        clickCount=0;
                        // getAdapterPosition() gives the index used to look up both "position2" and
                        // itemNames.
                        position =getAdapterPosition();
                        Intent intent = new Intent(DisplayListwImages.this,DisplayInfoWithImage.class);
                        // The qualified name reaches the activity's section index, because the
                        // local position shadows it.
                        intent.putExtra("position1",DisplayListwImages.this.position);
                        intent.putExtra("position2",position);
                        intent.putExtra("name",itemNames.get(position));
                        startActivity(intent);
                    }
                    // Set on each fifth click, after whichever branch above ran; on dismissal it
                    // opens the detail screen for this holder and starts loading the next
                    // interstitial.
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
                            // Read when the ad is dismissed, so it gives the row's adapter
                            // position at that moment.
                            int position=getAdapterPosition();
                            Intent intent = new Intent(DisplayListwImages.this,DisplayInfoWithImage.class);
                            intent.putExtra("position1",DisplayListwImages.this.position);
                            intent.putExtra("position2",position);
                            intent.putExtra("name",itemNames.get(position));
                            startActivity(intent);

                            // Reloading lets a later fifth click show a new ad, because isAdLoaded
                            // above checks this same object.
                            interstitialAd.loadAd();

                        }
                    });


                }
                else{
                    // Clicks that do not bring the count to five open the detail screen directly.
                    position = getAdapterPosition();

                    Intent intent = new Intent(DisplayListwImages.this, DisplayInfoWithImage.class);
                    intent.putExtra("position1",DisplayListwImages.this.position);
                    intent.putExtra("position2",position);
                    intent.putExtra("name",itemNames.get(position));
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases both ads and the TypedArray before the superclass call; after recycle, the
        // array must not be read, so no row may bind after this point.
        bannerAd.destroy();
        interstitialAd.destroy();
        images.recycle();
        super.onDestroy();
    }
}
