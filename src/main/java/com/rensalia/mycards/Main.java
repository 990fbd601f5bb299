/*
 * Lists every card returned by Bussiness.getCards and lets the user open one, add a new one, share
 * a text about the app or read help, with an ad banner in its own layout. The cards array is
 * shared by the activity and its adapter. It is loaded in onCreate and reloaded in onRestart, each
 * time with a new adapter, so the rows show what the other screens saved. A tapped card travels to
 * ViewCard inside a Bundle made by ViewTools.saveObject, while Add opens Edition with no extras.
 */
package com.rensalia.mycards;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rensalia.mycards.model.Bussiness;
import com.rensalia.mycards.model.Card;
import com.rensalia.mycards.view.ViewTools;
import com.rensalia.util.AndroidTools;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Main extends Activity {
	private AdView adView;	
	private static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	private Card[] cards = null;
	private Activity context = this; 
	private CardsAdapter adaptor = null;
	private Card selectedItem = null;
    public String msgError = "";
    
    @Override
    protected void onRestart() {
    	// Runs when the user comes back from ViewCard or Edition, so cards edited, added or
    	// deleted there show up. A new adapter is needed because the old one was built over the
    	// old array.
    	super.onRestart(); 
    	
    	cards = Bussiness.getCards(context);
        adaptor = new CardsAdapter(this);        
        ListView lstCards = (ListView) findViewById(R.id.cards);
        lstCards.setAdapter(adaptor);                
    }
    @Override
    protected void onDestroy() {
    	// Releases the banner created in onCreate.
    	adView.destroy();
    	super.onDestroy();
    }
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        Log.d("Main","onCreate");
        cards = Bussiness.getCards(context);
        
        // The banner is created in code, added to the adLayout container, and then asked to load
        // one ad.
        adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
	    LinearLayout layout = (LinearLayout)findViewById(R.id.adLayout);
	    layout.addView(adView);
	    AdRequest request = new AdRequest();
	    adView.loadAd(request);
        
        adaptor = new CardsAdapter(this);        
        ListView lst = (ListView) findViewById(R.id.cards);
        lst.setAdapter(adaptor);
        
        ImageButton btnAdd = (ImageButton) findViewById(R.id.add);
        ImageButton btnShare = (ImageButton) findViewById(R.id.share);
        ImageButton btnInfo = (ImageButton) findViewById(R.id.info);
        
        lst.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.d("Main","lst.onItemClick");
				// The item comes from the adapter, so it is the card at that row in the current
				// cards array.
				selectedItem = (Card) parent.getAdapter().getItem(position);
			    Bundle b = ViewTools.saveObject(selectedItem);
			    Intent i = new Intent(Main.this, ViewCard.class);
		    	i.putExtras(b);
		    	startActivity(i);
			}

        });
    	
    	btnShare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Log.d("Main","btnShare.onClick");
		    	String subject = context.getString(R.string.app_name);
		    	String body = context.getString(R.string.l_share);
		    	String title = context.getString(R.string.l_share_title);
		    	AndroidTools.share(context, subject, body, title);				
			}
		});
    	
    	btnAdd.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Log.d("Main","btnAdd.onClick");
				Intent intent = new Intent(Main.this, Edition.class);
				startActivity(intent);
			}
		});
    	
    	btnInfo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Log.d("Main","btnInfo.onClick");
				AndroidTools.alert(context, context.getString(R.string.l_help), context.getString(R.string.h_main), context.getString(R.string.l_cerrar));
				
			}
		});
	}
    
    /**
     * ArrayAdapter over the outer cards array, giving one row from the cards layout per card.
     */
    private class CardsAdapter extends ArrayAdapter<Card>
    {
    	Activity context;
        CardsAdapter(Activity context) {
        	// The row count comes from the array passed here, while getView indexes the outer
        	// field. onRestart keeps the two the same by replacing both together.
        	super(context, R.layout.cards, cards);        	 
            this.context = context;
        }       
    
	    @Override
	    public View getView(int i, View convertView, ViewGroup parent) {
	      View item = convertView;
	      
	      // A row view handed back by the list is reused; a new one is inflated only when there is
	      // none.
	      if(item == null)
	      {
		      LayoutInflater inflater = context.getLayoutInflater();
		      item = inflater.inflate(R.layout.cards, null);
	      }
	      // Recycled rows must be refilled with the current card
	      item = ViewTools.fillCardData(cards[i], item);
	      
	      return item;
	    }
    }
}
