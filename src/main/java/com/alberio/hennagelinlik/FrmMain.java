/*
 * Hosts every screen as a fragment in one content frame beneath a navigation drawer. onCreate
 * builds the drawer from the items string array and wires the drawer toggle to the action bar. On
 * a fresh start it shows FrmKoleksiyonlar. The static FrgAc, called here and from fragments, swaps
 * screens through a static FragmentManager that onCreate must set before any call. Back pops the
 * stack until one entry remains, then asks before finishing.
 */
package com.alberio.hennagelinlik;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class FrmMain extends FragmentActivity {
	Fragment fragment=null;
	public static ArrayList<String> history = new ArrayList<String>();
	/**
	 * Static so that FrgAc works without an activity reference. It holds the manager stored by the
	 * most recent onCreate and is null before that runs.
	 */
	static FragmentManager fragmentManager=null;
    private DrawerLayout drawerLayout;
    private ListView drawerListView;
    private ActionBarDrawerToggle actionBarDrawerToggle;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		fragmentManager=getFragmentManager();
		   drawerListView = (ListView) findViewById( R.id.left_drawer );
			// Drawer rows follow R.array.items in order. DrawerItemClickListener maps positions 0
			// to 5 to screens, so reordering the array changes which screen each row opens.
			ArrayAdapter<String> arrayAdapter =
                    new ArrayAdapter<String>(
                            this,
                            R.layout.left_drawer_item,
                            R.id.text1,
                            getResources().getStringArray( R.array.items )
                    );
			drawerListView.setAdapter(arrayAdapter);
	        drawerLayout = (DrawerLayout) findViewById( R.id.drawer_layout );
	        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.drawable.ic_drawer,
	                R.string.drawer_open, R.string.drawer_close);
	
	        drawerLayout.setDrawerListener(actionBarDrawerToggle);
	        getActionBar().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP
	                | ActionBar.DISPLAY_SHOW_HOME
	                | ActionBar.DISPLAY_SHOW_CUSTOM);
	        View actionBarLayout = getLayoutInflater().inflate(R.layout.actionbar,
	                null);
	        getActionBar().setDisplayShowHomeEnabled(true);
	        getActionBar().setDisplayUseLogoEnabled(true);
	        getActionBar().setCustomView(actionBarLayout);
	        drawerLayout.setDrawerShadow( R.drawable.drawer_shadow, Gravity.START );
	        drawerListView.setOnItemClickListener( new DrawerItemClickListener() );
	        // On restore the fragment manager rebuilds its own back stack, so the first screen is
	        // added only on a fresh start and is not stacked twice.
	        if (savedInstanceState == null) {
	        	FrmMain.FrgAc(new FrmKoleksiyonlar(), null);
	        }
	}

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
         /*
          * Sync the toggle state after onRestoreInstanceState has occurred.
          */
        actionBarDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
         /*
          * Pass any configuration change to the drawer toggles
          */
      actionBarDrawerToggle.onConfigurationChanged(newConfig);
  }
	/**
	 * Attaches args, which may be null, before the commit, since a fragment already added can no
	 * longer take arguments. It then replaces whatever is in content_frame and pushes one back
	 * stack entry. The first screen counts as an entry too, which onBackPressed relies on.
	 */
	public static void FrgAc(Fragment fragment,Bundle args){
		fragment.setArguments(args);
        fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("my_fragment").commit();
	}
	/**
	 * With CLEAR_TOP, if the target activity is already in the task, the activities above it are
	 * finished instead of a second copy being stacked.
	 */
	public void formac(Class<?> form) {
		Intent pencere = new Intent(FrmMain.this, form);
		pencere.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(pencere);
	}



    @Override
    public void onBackPressed() {
        // One entry is the initial screen from onCreate. Popping it would leave the frame empty,
        // so the exit dialog appears instead. For example, opening a drawer screen makes the count
        // 2, and Back returns to the first screen.
        if(fragmentManager.getBackStackEntryCount()>1) {
            fragmentManager.popBackStack();
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Uygulamadan çıkmak istediğinize eminmisiniz?");
            builder.setPositiveButton("Evet",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Only Evet ends the activity; Hayır closes the dialog and leaves the
                            // stack as it was.
                            finish();
                        }
                    });
            builder.setNegativeButton("Hayır",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            builder.show();
        }
    }
    /**
     * Each tap builds a new fragment and pushes a new back stack entry, even when that screen is
     * already showing.
     */
    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        @SuppressWarnings("rawtypes")
        @Override
		public void onItemClick(AdapterView parent, View view, int position, long id) {
		drawerListView.setItemChecked(position, true);
		drawerListView.setSelection(position);
         if (position ==0) {
        	fragment=new FrmKoleksiyonlar();
        } else if (position == 1) {
        	fragment=new FrmHakkimizda();
        } else if (position == 2) {
        	fragment=new FrmAnasayfa();
        } else if (position == 3) {
        	fragment=new FrmRandevu();
        } else if (position == 4) {
        	fragment=new FrmMagazalar();
        } else if (position == 5) {
        	fragment=new FrmIletisim();
        } 
             // fragment is a field that keeps its last value, so it is null only until some
             // position from 0 to 5 has been tapped.
             if (fragment != null) {
            	 FrmMain.FrgAc(fragment, null);
     	        
            }
             // The drawer closes after every tap, whether or not a screen changed.
             drawerLayout.closeDrawer(drawerListView);
		}
	}
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle handles taps on the home/up button to open or close the drawer; other items
        // fall through to the default handling.
        if (actionBarDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
