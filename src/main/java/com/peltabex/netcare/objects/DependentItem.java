/*
 * Renders one dependent's member card from a GetDependentInfo. createDependentItemView inflates
 * the layout, binds the view fields, then fills in name, plan, member number, coverage, effective
 * date, a QR code of the member number and an expired badge. A long press on the card face
 * magnifies it 2.5 times around the finger. Releasing or cancelling the touch restores normal
 * scale. The optional OnDependentItemZoomed callback hears both the start and the end of the zoom.
 */
package com.peltabex.netcare.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.peltabex.netcare.R;
import com.peltabex.netcare.host.helpers.DateHelper;
import com.peltabex.netcare.host.helpers.qrcode.QRCodeEncoder;
import com.peltabex.netcare.host.objects.GetDependentInfo;
import com.peltabex.netcare.interfaces.OnDependentItemZoomed;
import com.peltabex.netcare.thirdparty.FlipAnimation;

/**
 * Every view field stays null until createDependentItemView runs, so calling flipCard or setValues
 * before it throws NullPointerException.
 */
public class DependentItem {
	private Context context;
	private GetDependentInfo dependentInfo;
	
	private TextView tvFragmentMemberInfoMemberName;
	private TextView tvFragmentMemberInfoMemberNumber;
	private TextView tvFragmentMemberInfoMemberPlanName;
	private TextView tvFragmentMemberInfoMemberMedicalCoverage;
	private TextView tvFragmentMemberInfoMemberEffectiveDate;
	private ImageView ivQRCode;
	
	private RelativeLayout cardContainer;
	private RelativeLayout cardFace, cardBack;
	
	private ImageView imageViewExpired;
	
	/**
	 * This callback is optional. Each use checks it for null, so leaving it unset only skips the
	 * notifications.
	 */
	private OnDependentItemZoomed onDependentItemZoomed;
	
	private DependentItem() {
		// Do nothing
	}
	
	public DependentItem(Context context, 
			GetDependentInfo dependentInfo) {
		
		this.context = context;
		this.dependentInfo = dependentInfo;
	}
	
	public void setOnDependentItemZoomed(OnDependentItemZoomed onDependentItemZoomed) {
		this.onDependentItemZoomed = onDependentItemZoomed;
	}
	
	/**
	 * The flip direction comes from the face's visibility: the animation is reversed only when
	 * cardFace is GONE.
	 */
	private void flipCard() {
		FlipAnimation flipAnimation = new FlipAnimation(cardFace, cardBack);
		
	    if (cardFace.getVisibility() == View.GONE) {
	        flipAnimation.reverse();
	    }
	    cardContainer.startAnimation(flipAnimation);
	}
	
	private void initializeViews(View rootView) {
		cardContainer = (RelativeLayout) rootView.findViewById(R.id.cardContainer);
		
		cardFace = (RelativeLayout) rootView.findViewById(R.id.cardFace);
		cardFace.setClickable(true);
		// Every long press returns false and installs a new touch listener, which replaces any
		// earlier one.
		cardFace.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				Log.e("TEST", "Long Clicked!");
				if (onDependentItemZoomed != null) onDependentItemZoomed.onZoom();
				// The touch listener is installed only after a long press, so ordinary touches
				// never zoom. It stays attached until ACTION_UP or ACTION_CANCEL removes it.
				cardFace.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
							case MotionEvent.ACTION_UP:
							case MotionEvent.ACTION_CANCEL:
								Log.e("TEST", "ACTION UP");
								// Scale 1 restores normal size. The pivot matters little at this
								// scale, since nothing is enlarged.
								zoom(v, 1f, 1f, new PointF(event.getX(), event.getY()));
								// The listener is removed whether or not a zoom callback is set.
								cardFace.setOnTouchListener(null);
								if (onDependentItemZoomed != null) {
									onDependentItemZoomed.onFinishZoom();
								}
								break;
							case MotionEvent.ACTION_MOVE:
								int height = v.getHeight();
								int width = v.getWidth();
								
								// Only zoom while the touch stays within the view's width and height
								if (event.getX() <= width && event.getY() <= height) {
									// Each move recenters the pivot on the finger. For example, a
									// touch at (120, 40) enlarges the face 2.5 times while that
									// point stays fixed on screen. A point past the right edge,
									// such as x = 320 on a 300-wide view, skips the update and
									// keeps the last zoom.
									zoom(v, 2.5f, 2.5f, new PointF(event.getX(), event.getY()));
								}
								break;
							default:
								break;
						}
						// Returning true consumes every event while zoom mode lasts, so the face
						// gets no other touch handling until release.
						return true;
					}
				});
				return false;
			}
		});
		cardFace.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		cardBack = (RelativeLayout) rootView.findViewById(R.id.cardBack);
		cardBack.setClickable(true);
		cardBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		tvFragmentMemberInfoMemberName = (TextView) rootView.findViewById(R.id.tvFragmentMemberInfoMemberName);
		tvFragmentMemberInfoMemberNumber = (TextView) rootView.findViewById(R.id.tvFragmentMemberInfoMemberNumber);
		tvFragmentMemberInfoMemberPlanName = (TextView) rootView.findViewById(R.id.tvFragmentMemberInfoMemberPlanName);
		tvFragmentMemberInfoMemberMedicalCoverage = (TextView) rootView.findViewById(R.id.tvFragmentMemberInfoMemberMedicalCoverage);
		tvFragmentMemberInfoMemberEffectiveDate = (TextView) rootView.findViewById(R.id.tvFragmentMemberInfoMemberEffectiveDate);
		ivQRCode = (ImageView) rootView.findViewById(R.id.ivQRCode);
		imageViewExpired = (ImageView) rootView.findViewById(R.id.imageViewExpired);
	}
	
	private void setValues() {
		tvFragmentMemberInfoMemberName.setText(dependentInfo.getName());
		
		tvFragmentMemberInfoMemberPlanName.setText(dependentInfo.getPlanName());
		tvFragmentMemberInfoMemberNumber.setText("Member #: " + dependentInfo.getMemberNumber());
		
		// Each flag must be non-null, because equals is called on it. Only the exact string "T"
		// counts as covered.
		String medical =  dependentInfo.getMedical().equals("T") ? "MEDICAL|" : "";
		String dental =  dependentInfo.getDental().equals("T") ? "DENTAL|" : "";
		String vision =  dependentInfo.getVision().equals("T") ? "VISION|" : "";
		String drugs =  dependentInfo.getDrugs().equals("T") ? "DRUGS|" : "";
		// Example: medical, vision and drugs set gives "MEDICAL|VISION|DRUGS|". The split drops
		// the trailing empty piece, and the joined text becomes "MEDICAL/VISION/DRUGS". With no
		// flags set, the split yields one empty string, so the text is blank.
		String[] _medicalCoverage = (medical + dental + vision + drugs).split("\\|");
		
		int len = _medicalCoverage.length;
		StringBuilder strBuilder = new StringBuilder();
		if (len > 0){
			for (int i=0;i<len;i++){
				if (i > 0) strBuilder.append("/");
				strBuilder.append(_medicalCoverage[i]);
			}
		}
		String medicalCoverage = strBuilder.toString();
		tvFragmentMemberInfoMemberMedicalCoverage.setText(medicalCoverage);
		
		try {
			String effectiveDate = DateHelper.convertDateString(
					dependentInfo.getEffectiveDate(),
					"MM/dd/yyyy hh:mm:ss a",
					"MM/dd/yyyy");
			
			tvFragmentMemberInfoMemberEffectiveDate.setText("Effective Date: " 
					+ effectiveDate);
		} catch (Exception e) {
			e.printStackTrace();
			tvFragmentMemberInfoMemberEffectiveDate.setText("Effective Date: " 
					+ dependentInfo.getEffectiveDate());
		}
		
		String qrData = dependentInfo.getMemberNumber();
		// This is the bitmap size in pixels handed to the encoder.
		int qrCodeDimension = 500;
		 
		QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(qrData, null, "TEXT_TYPE", BarcodeFormat.QR_CODE.toString(), qrCodeDimension);
		 
		Bitmap qrBitmap = null;
		try {
			qrBitmap = qrCodeEncoder.encodeAsBitmap();
		} catch (WriterException e) {
			e.printStackTrace();
		}
		// If encoding failed, the image view keeps whatever it already showed.
		if (qrBitmap != null) ivQRCode.setImageBitmap(qrBitmap);
		
		// A null status leaves the badge's visibility as inflated. Only "Coverage Expired", in any
		// letter case, shows the badge.
		if (dependentInfo.getStatus() != null)
			if (dependentInfo.getStatus().equalsIgnoreCase("Coverage Expired")) {
				imageViewExpired.setVisibility(View.VISIBLE);
			} else {
				imageViewExpired.setVisibility(View.GONE);
			}
	}
	
	public View createDependentItemView() {
		// Inflating with a null parent returns the layout's own root. Each call makes a fresh view
		// and points the fields at it.
		View view = LayoutInflater.from(context).inflate(R.layout.layout_dependent_item, null);
		
		// The binding must come first, because setValues writes into the fields that
		// initializeViews assigns.
		initializeViews(view);
		setValues();
		return view;
	}
	
	/**
	 * The pivot is set before the scale, so the scaling centers on the given point in the view's
	 * own coordinates.
	 */
	public void zoom(View viewToZoom, Float scaleX, Float scaleY, PointF pivot) {
		viewToZoom.setPivotX(pivot.x);
		viewToZoom.setPivotY(pivot.y);
		viewToZoom.setScaleX(scaleX);
		viewToZoom.setScaleY(scaleY);
	}
}
