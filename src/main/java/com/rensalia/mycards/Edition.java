/*
 * Edits one card passed in through the intent extras. It fills the name and code fields, lets the
 * user take front and back photos with the camera or scan a barcode, and then saves or deletes the
 * card through Bussiness before finishing. Camera and scanner results come back in
 * onActivityResult, which writes the photo path or the scanned code onto the shared card. A photo
 * request first fixes a file path in mCurrentPhotoPath, which the result handler then reads and
 * clears, so one request is handled at a time. The text fields are copied onto the card only when
 * Save is pressed.
 */
package com.rensalia.mycards;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.rensalia.mycards.model.Bussiness;
import com.rensalia.mycards.model.Card;
import com.rensalia.mycards.view.ViewTools;
import com.rensalia.util.AndroidTools;
import com.rensalia.util.IntentIntegrator;
import com.rensalia.util.IntentResult;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Edition extends Activity {
    private Activity context = this;
    /**
     * Static, so it is shared by every instance of this activity; onCreate replaces it with the
     * card from the extras, and onActivityResult and the button handlers change it in place.
     */
    private static Card card = null;
    public String msgError = "";
    /**
     * Request codes for the two camera intents; onActivityResult uses them to pick which ImageView
     * and which side of the card receive the photo.
     */
    private static final int FRONT_PHOTO_ACTION = 2;
    private static final int BACK_PHOTO_ACTION = 3;
    /**
     * Path of the file the camera was asked to write. It is set before the camera starts, cleared
     * once the result has been handled, and null if the path could not be made.
     */
    private String mCurrentPhotoPath;
    private String JPEG_FILE_PREFIX = "MyCards-";
    

	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edition);
        Log.d("Edition","onCreate");        
        
        // Photo folder under external storage, named after the package. createImageFile puts paths
        // inside it but does not create it, so it must exist before the camera is asked to write
        // there.
        File albumF = new File(Environment.getExternalStorageDirectory(),context.getPackageName());
        if(!albumF.exists()){ albumF.mkdir(); }
        Bundle bundle = this.getIntent().getExtras();
        card = ViewTools.getObject(bundle);
        
        ImageView ivFront = (ImageView) findViewById(R.id.front);
        ImageView ivBack = (ImageView) findViewById(R.id.back);
        ImageButton btnCancel = (ImageButton) findViewById(R.id.cancel);
        ImageButton btnDelete = (ImageButton) findViewById(R.id.delete);
        ImageButton btnSave = (ImageButton) findViewById(R.id.save);
        ImageButton btnScan = (ImageButton) findViewById(R.id.scan);
        
        showData();
        
        // Photo taps and the scan button are wired only when some app can take a picture;
        // otherwise the images do nothing and scanning is disabled.
        if (AndroidTools.isIntentAvailable(context, MediaStore.ACTION_IMAGE_CAPTURE))
        {
        	btnScan.setOnClickListener(new OnClickListener() {			
				@Override
				public void onClick(View arg0) {
					Log.d("Edition","btnScan.onClick");
					IntentIntegrator integrator = new IntentIntegrator(context);
					integrator.initiateScan();
				}
			});
        	ivFront.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Log.d("Edition","ivFront.onClick");				
					dispatchTakePictureIntent(FRONT_PHOTO_ACTION);
				}

			});
         	ivBack.setOnClickListener(new OnClickListener() {
    		
				@Override
				public void onClick(View arg0) {
					Log.d("Edition","ivBack.onClick");				
					dispatchTakePictureIntent(BACK_PHOTO_ACTION);
				}

			});    
        	          	 
        } else {    
        	btnScan.setEnabled(false);
        }
        
        btnCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Log.d("Edition","btnCancel.onClick");
				context.finish();
			}
		});
        
        btnDelete.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Log.d("Edition","btnDelete.onClick");
				// A failed removal is only printed; the activity then stays open and no toast
				// appears.
				try {
					Bussiness.remove(context, card);
					AndroidTools.putToast(context,getString(R.string.card_deleted));
					context.finish();
				} catch (Throwable e) {
					e.printStackTrace();
				}
				
			}
		});
        
        btnSave.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Log.d("Edition","btnSave.onClick");
				// Copies the edited text fields into card before saving. Photo paths are already
				// on the card, set when the camera returned a photo.
				fillCard();
				Bussiness.save(context, card);
				context.finish();
			}
		});
	}

    private void dispatchTakePictureIntent(int actionCode) {
        
		try {
		    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// createImageFile only builds a path; the camera app creates the file there because of
			// EXTRA_OUTPUT.
			File f = createImageFile();            
			// The path is stored on the card when the camera returns a photo, in onActivityResult.
			mCurrentPhotoPath = f.getAbsolutePath();
	        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
	        
		    startActivityForResult(takePictureIntent, actionCode);
		} catch (IOException e) {
			e.printStackTrace();
			mCurrentPhotoPath = null;
		}
	}
    
    private void showData(){
    	ImageButton btnDelete = (ImageButton) findViewById(R.id.delete);    	
    	// An id of 0 marks a card with no stored record, so there is nothing to delete yet.
    	if(card.getId()==0){
    		btnDelete.setEnabled(false);
    	}
    	
    	EditText et = (EditText) findViewById(R.id.name);
    	et.setText(card.getName());
    	
    	et = (EditText) findViewById(R.id.cod);
    	et.setText(card.getCod());
    	    
    	ViewTools.fillCardData(card, findViewById(android.R.id.content));
    }

    private void fillCard(){
    	EditText et = (EditText) findViewById(R.id.name);
    	card.setName(et.getText().toString());
    	       	   
    	et = (EditText) findViewById(R.id.cod);
    	card.setCod(et.getText().toString());
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Handle camera and barcode scan results
    	ImageView mImageView = null;
        // Cancelled results change nothing: the card, the fields and mCurrentPhotoPath stay as
        // they were.
        if (resultCode != RESULT_CANCELED){
        	switch(requestCode) {
	   	      case FRONT_PHOTO_ACTION:
	   	    	mImageView = (ImageView) findViewById(R.id.front);
	   	        break;
	   	      case BACK_PHOTO_ACTION:
		   	    mImageView = (ImageView) findViewById(R.id.back);
	   	    	break;
	   	      // The result of IntentIntegrator.initiateScan
	   	      case IntentIntegrator.REQUEST_CODE:
	  	    	{
	  	    		// The scanned text replaces both the cod field and the card code, and the
	  	    		// format name is kept as the barcode type, which ViewCard later passes back
	  	    		// when sharing the code.
	  	    		IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
		            // add the contents to the input box
		            EditText et = (EditText) findViewById(R.id.cod);
		            et.setText(scanResult.getContents());
		            // On save, fillCard reads the cod field again, so the value in the field is
		            // what gets stored.
		            card.setCod(scanResult.getContents());
		            card.setBarcodeType(scanResult.getFormatName());
		            break;
	  	    	}
	   	      default:
	   	        break;
	   	    }
	    	// Only the two photo cases set mImageView, so a scan result never reaches this block.
	    	if (mImageView!=null && mCurrentPhotoPath != null){
	    		// The camera has now written the file: scan it and store its path on the card.
	    		galleryAddPic();
	    		if (requestCode == FRONT_PHOTO_ACTION){ card.setFront(mCurrentPhotoPath); }
	    		else { card.setBack(mCurrentPhotoPath); }
	    		// The photo is fitted to the ImageView's current on-screen size.
	    		AndroidTools.showPhoto(mImageView, mCurrentPhotoPath, "landscape", mImageView.getWidth(), mImageView.getHeight());
	    		// Clearing the path stops a later result from reusing the same file.
	    		mCurrentPhotoPath = null;
	    	}
        }
    }
    
    /**
     * Asks the media scanner to index the new photo so it appears in the device gallery.
     */
    private void galleryAddPic() {
	    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	    File f = new File(mCurrentPhotoPath);
	    Uri contentUri = Uri.fromFile(f);
	    mediaScanIntent.setData(contentUri);
	    this.sendBroadcast(mediaScanIntent);
	}
    
    /**
     * The name is JPEG_FILE_PREFIX plus a yyyyMMdd_HHmmss timestamp and .jpg, so photos taken in
     * different seconds get different files.
     */
    private File createImageFile() throws IOException {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String imageFileName = JPEG_FILE_PREFIX + timeStamp + ".jpg";
    
		File albumF = new File(Environment.getExternalStorageDirectory(),context.getPackageName());
		File imageF = new File(albumF,imageFileName);
    	return imageF;
	}
}
