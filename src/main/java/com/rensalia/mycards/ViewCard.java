/*
 * Shows one card, passed in the intent extras, without editing it: name and code as text, front
 * and back thumbnails, and a larger image that starts as the front. Tapping a thumbnail puts that
 * side in the large image. Tapping the barcode hands the code and its type to
 * IntentIntegrator.shareText, and Edit replaces this screen with Edition for the same card. Sides
 * without a photo path fall back to built-in drawables.
 */
package com.rensalia.mycards;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensalia.mycards.model.Card;
import com.rensalia.mycards.view.ViewTools;
import com.rensalia.util.AndroidTools;
import com.rensalia.util.IntentIntegrator;

public class ViewCard extends Activity {
    public String msgError;
    private Card card = null;
    private Activity context = this; 
	/**
	 * Bounds for the large image; thumbnails instead use the size of the drawable their layout
	 * gives them.
	 */
	private static final int MAX_WIDTH = 240;
	private static final int MAX_HEIGHT = 320;
	    
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	Log.d("ViewCard","onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewcard);                
        
        Bundle bundle = this.getIntent().getExtras();
        card = ViewTools.getObject(bundle);
        
        fillData();
        ImageButton btnEdition = (ImageButton) findViewById(R.id.edit);
        ImageView ivFront = (ImageView) findViewById(R.id.front);
        ImageView ivBack = (ImageView) findViewById(R.id.back);
        ImageView ivBarcode = (ImageView) findViewById(R.id.barcode);
        
        ivBarcode.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Log.d("ViewCard","ivBarcode.click");
				// An empty code has nothing to show, so only a toast appears.
				if(card.getCod().equals("")){
					AndroidTools.putToast(context, getString(R.string.barcode_not_avaliable));
				} else {
					//Create the IntentIntegrator class
					IntentIntegrator integrator = new IntentIntegrator(ViewCard.this);
					integrator.shareText(card.getCod(), "TEXT_TYPE", card.getBarcodeType());
				}				
			}
		});
        
        btnEdition.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Log.d("ViewCard","btnEdition.click");
				// finish only marks this screen to close after the handler returns, so the Edition
				// start below still runs; going back from Edition then skips this screen.
				context.finish();
				Bundle b = ViewTools.saveObject(card); 
				Intent i = new Intent(ViewCard.this, Edition.class);
		    	i.putExtras(b);
		    	ViewCard.this.startActivity(i);
			}
		});
        
        ivFront.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Log.d("ViewCard","ivFront.click");
				ImageView ivImg = (ImageView) findViewById(R.id.img);
				String strTmp = card.getFront();
				// Without a photo the alternate drawable is shown as it is, without the rotation
				// that putImage would apply.
				if(strTmp.equals("")){
					Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.card_front2);
					ivImg.setImageBitmap(bm);
				} else {
					AndroidTools.showPhoto(ivImg, strTmp, "portrail", MAX_WIDTH, MAX_HEIGHT);
				}
			}

		});
        
        ivBack.setOnClickListener(new OnClickListener() {
		
			@Override
			public void onClick(View arg0) {
				Log.d("ViewCard","ivBack.click");
				ImageView ivImg = (ImageView) findViewById(R.id.img);
				String strTmp = card.getBack();
				if(strTmp.equals("")){
					Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.card_back2);
					ivImg.setImageBitmap(bm);
				} else {
					AndroidTools.showPhoto(ivImg, strTmp, "portrail", MAX_WIDTH, MAX_HEIGHT);
				}
			}

		});
	}

    private void fillData() {
    	Log.d("ViewCard","fillData");
    	ImageView ivImg = (ImageView) findViewById(R.id.img);
    	ImageView ivFront = (ImageView) findViewById(R.id.front);
    	ImageView ivBack = (ImageView) findViewById(R.id.back);
		
		String strTmp = card.getName();
		TextView tvTmp = (TextView) findViewById(R.id.name);
		tvTmp.setText(strTmp);
		
		strTmp = card.getCod();
		tvTmp = (TextView) findViewById(R.id.cod);
		tvTmp.setText(strTmp);
		
        strTmp = card.getFront();
        if (!strTmp.equals("")){	        
	        AndroidTools.showPhoto(ivImg, strTmp, "portrail", MAX_WIDTH, MAX_HEIGHT);
	        // The thumbnail size comes from the drawable currently on the view, which here is the
	        // one the layout set.
	        AndroidTools.showPhoto(ivFront, strTmp, "portrail", ivFront.getDrawable().getMinimumWidth(), ivFront.getDrawable().getMinimumHeight());
        }else {
        	Bitmap bMap = BitmapFactory.decodeResource(getResources(), R.drawable.card_front);
        	putImage(bMap, ivImg);
        	putImage(bMap, ivFront);
        }
        
        // The back fills only its thumbnail; the large image keeps showing the front.
        strTmp = card.getBack();
        if (!strTmp.equals("")){
        	AndroidTools.showPhoto(ivBack, strTmp, "portrail", ivBack.getDrawable().getMinimumWidth(), ivBack.getDrawable().getMinimumHeight());
        }else {
        	Bitmap bMap = BitmapFactory.decodeResource(getResources(), R.drawable.card_back);
        	putImage(bMap, ivBack);
        }
    }
    
    /**
     * Rotates a landscape bitmap a quarter turn so it shows as portrait, so a 400x250 bitmap
     * becomes 250x400. Square or portrait bitmaps are set as they are, and a null bitmap leaves
     * the view unchanged.
     */
    private void putImage(Bitmap bMap, ImageView ivImg){
    	if (bMap!=null){
        	if(bMap.getWidth()>bMap.getHeight()){
				Matrix matrix = new Matrix();
				matrix.postRotate(90);
				bMap = Bitmap.createBitmap(bMap,0,0,bMap.getWidth(),bMap.getHeight(),matrix,true);
			}
        	ivImg.setImageBitmap(bMap);
        }
    }
}
