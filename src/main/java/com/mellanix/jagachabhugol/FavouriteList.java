/*
 * Lists saved favourites from FavouriteDb and lets the user open, delete or share them. onCreate
 * reads three lists from FavouriteDb (names, section indices and item indices) and uses them as
 * parallel arrays, where the same index refers to one favourite. A tap opens the item's detail
 * screen, choosing DisplayInfoWithImage or DisplayListInDetails by section. A long press stores
 * the row in selectedIndex and opens the context menu, whose handler reads that index.
 */
package com.mellanix.jagachabhugol;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;

public class FavouriteList extends AppCompatActivity {

    ListView listView;
    ArrayList<String>favouriteNames=new ArrayList<>();
    FavouriteDb favouriteDb;
    /**
     * Section index of each favourite, matching favouriteNames by index; it also decides which
     * detail screen a tap opens.
     */
    ArrayList<Integer>favouritePositions1=new ArrayList<>();
    /**
     * Item index within the section, sent as "position2".
     */
    ArrayList<Integer>favouritePositions2=new ArrayList<>();

    /**
     * Row last long-pressed; set before the context menu opens and read when an action is chosen.
     */
    int selectedIndex;
    int selectedPosition1;
    int selectedPosition2;

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        Intent intent;

        // Compares against the menu item's title text, so the titles in context_menu must be
        // exactly these strings.
        if(item.getTitle().equals("Delete"))
        {
            selectedPosition1=favouritePositions1.get(selectedIndex);
            selectedPosition2=favouritePositions2.get(selectedIndex);
            // Deletes by the section and item index pair, not by list row.
            favouriteDb.removeFavourite(selectedPosition1,selectedPosition2);
            // Restart the activity to reload the list
            finish();
            // Starting this activity's own intent after finish creates a fresh copy, which reads
            // FavouriteDb again and shows the shortened list.
            intent=getIntent();

        } else if(item.getTitle().equals("Share")) {
             intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            String shareBody = "Jagacha Bhugol In Marathi:https://play.google.com/store/apps/details?id=com.example.worldatlas";
            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
            intent.setType("text/plain");

        }else
            return false;

        // Both handled branches reach this line with the intent they built; other items return
        // false so that other handlers can take them.
        startActivity(intent);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_list);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Show the custom title layout in the action bar
        getSupportActionBar().setDisplayOptions(androidx.appcompat.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.abs_layout1);

        favouriteDb=new FavouriteDb(this);
        favouriteNames=favouriteDb.getNames();
        favouritePositions1=favouriteDb.getPositions1();
        favouritePositions2=favouriteDb.getPositions2();
        listView=findViewById(R.id.listView);
        FavouriteAdapter favouriteAdapter=new FavouriteAdapter(this,favouriteNames,favouritePositions1,favouritePositions2);
        listView.setAdapter(favouriteAdapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                int section;
                Intent intent;
                section=favouritePositions1.get(position);
                // Sections 0, 1, 2, 4 and 5 go to DisplayInfoWithImage, the same split the main
                // grid uses; for example, a favourite in section 6 opens DisplayListInDetails.
                if(section==0 || section==1 || section==2 || section==4 || section==5){
                     intent = new Intent();
                    intent.setClass(FavouriteList.this, DisplayInfoWithImage.class);
                    intent.putExtra("position2",favouritePositions2.get(position));
                    intent.putExtra("position1",favouritePositions1.get(position));
                    intent.putExtra("name",favouriteNames.get(position));
                    startActivity(intent);

                }

                else {
                    intent = new Intent();
                    intent.setClass(FavouriteList.this, DisplayListInDetails.class);
                    intent.putExtra("position2",favouritePositions2.get(position));
                    intent.putExtra("position1",favouritePositions1.get(position));
                    intent.putExtra("name",favouriteNames.get(position));
                    startActivity(intent);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                selectedIndex=position;

                // Registering just before opening lets openContextMenu show the menu for the list;
                // returning true consumes the long press, so no normal click follows it.
                registerForContextMenu(listView);
                openContextMenu(listView);

                return true;
            }
        });

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Items come from the context_menu resource, whose titles must match the checks in
        // onContextItemSelected.
        getMenuInflater().inflate(R.menu.context_menu,menu);
        menu.setHeaderTitle("Select Action");
        menu.setHeaderIcon(R.mipmap.ic_launcher);
    }

}
